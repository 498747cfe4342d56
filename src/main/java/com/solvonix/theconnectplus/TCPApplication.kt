/*
 * Application startup stores this instance in a static field, builds the Dagger MainComponent with
 * an AndroidModule holding this instance, and then initializes the PeaceCalendar library.
 */
package com.solvonix.theconnectplus

import android.app.Application

import app.lormeren.tcpcalender.PeaceCalendar

import com.solvonix.theconnectplus.di.modules.AndroidModule
import com.solvonix.theconnectplus.di.modules.DaggerMainComponent
import com.solvonix.theconnectplus.di.modules.MainComponent

class TCPApplication : Application() {

    lateinit var mainComponent: MainComponent
    private set

    override fun onCreate() {
        super.onCreate()
        masterApplication = this
        mainComponent = DaggerMainComponent.builder()
            .androidModule(AndroidModule(this))
            .build()

        // Initialize the calendar library
        PeaceCalendar.initialize(this)
    }



    companion object {
        /**
         * Assigned only in onCreate, so reading it earlier throws.
         */
        lateinit var masterApplication: TCPApplication
            private set
    }
}
