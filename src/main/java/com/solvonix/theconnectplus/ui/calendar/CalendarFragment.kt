/*
 * Hosts the calendar screen. It inflates a layout that embeds a LocalCalendarFragment and receives
 * injection through the dashboard subcomponent. Once the view exists, it builds a
 * DashboardViewModel and looks up the embedded calendar. Logout requests are forwarded to that
 * view model, so they work only after onViewCreated has run.
 */
package com.solvonix.theconnectplus.ui.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.lormeren.tcpcalender.localcalendar.LocalCalendarFragment
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseFragment
import com.solvonix.theconnectplus.ui.main.DashboardViewModel
import javax.inject.Inject

class CalendarFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var dashboardViewModel: DashboardViewModel
    lateinit var frag : LocalCalendarFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    /**
     * Injection must happen before onViewCreated, because viewModelFactory is read there and is
     * lateinit.
     */
    override fun configureDependencies(mainComponent: MainComponent) {

        mainComponent
            .dashboardSubComponent()
            .inject(this)
    }

    fun onLogOutClicked(userId: String?) {
        // Throws if userId is null, or if onViewCreated has not yet set dashboardViewModel.
        dashboardViewModel.onLogOutClicked(userId!!)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dashboardViewModel = ViewModelProvider(this, viewModelFactory).get(
            DashboardViewModel::class.java
    )
       frag =childFragmentManager.findFragmentById(R.id.calendar) as LocalCalendarFragment
    }
}
