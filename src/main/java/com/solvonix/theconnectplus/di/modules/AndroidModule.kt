/*
 * Dagger module that exposes the application context and a preference store, both drawn from the
 * TCPApplication given to its constructor.
 */
package com.solvonix.theconnectplus.di.modules

import android.content.Context

import com.solvonix.theconnectplus.TCPApplication
import com.solvonix.theconnectplus.utils.sharedpref.PreferenceStorage
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AndroidModule(private var application: TCPApplication) {

    @Provides
    fun provideContext(): Context = application.applicationContext

    /**
     * Singleton scope keeps one SharedPreferenceStorage for the whole graph.
     */
    @Singleton
    @Provides
    fun providesPreferenceStorage(context: Context): PreferenceStorage =
        SharedPreferenceStorage(application.applicationContext)
}
