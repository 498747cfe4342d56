/*
 * Dagger subcomponent that installs DashboardModule and fills the @Inject fields of four screens
 * when their inject method is called. Because the module only consumes Moshi, OkHttpClient.Builder
 * and SharedPreferenceStorage, those bindings must come from the parent graph.
 */
package com.solvonix.theconnectplus.ui.main.di

import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity
import com.solvonix.theconnectplus.ui.calendar.CalendarFragment
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity
import com.solvonix.theconnectplus.ui.main.MainActivity

import dagger.Subcomponent

@Subcomponent(modules = [DashboardModule::class])
interface DashboardSubComponent {
    fun inject(mainActivity: MainActivity)
    fun inject(calendarFragment: CalendarFragment)
    fun inject(calendarForAllActivity: CalendarForAllActivity)
    fun inject(dayDetailInfoActivity : DayDetailInformationActivity)
}
