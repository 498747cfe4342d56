/*
 * Shows the splash layout, then after one second opens MainActivity for logged-in users or
 * CalendarForAllActivity for everyone else, and closes itself. As a TodayListener, it has no-op
 * handlers for all calendar callbacks except the download-finished one, which also opens the
 * calendar screen. preferenceStorage is filled through configureDependencies and is first read
 * inside the delayed navigation.
 */
package com.solvonix.theconnectplus.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.listeners.TodayListener
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity
import com.solvonix.theconnectplus.ui.main.MainActivity
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : BaseActivity(), TodayListener {
    @Inject
    lateinit var preferenceStorage: SharedPreferenceStorage
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The handler binds to this thread's looper, so the navigation runs on the main thread after
        // 1000 ms. Logged-in users go to MainActivity and everyone else goes to the calendar
        // screen.
        handler.postDelayed(
            {
                val calenderIntent = Intent(this, CalendarForAllActivity::class.java)
                val intent =
                    if (preferenceStorage.userAlreadyLoggedIn) Intent(this, MainActivity::class.java) else calenderIntent
                // Logs the stored login flag that chose the destination.
                Timber.d("uyserlogedin "+preferenceStorage.userAlreadyLoggedIn)
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                // Finishing removes the splash from the back stack, so Back doesn't return to it.
                finish()
            }, 1000
        )

    }

    // Left within the second, the splash opens no screen.
    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun configureDependencies(mainComponent: MainComponent) {
        // Fills preferenceStorage from the splash subcomponent.
        mainComponent.splashSubComponent().inject(this)
    }

    /**
     * Calendar display callbacks from TodayListener; the splash screen shows no calendar, so these
     * do nothing.
     */
    override fun showCurrentMonthWithDateDetailsInTopCardView(
        englishYear: Int,
        englishMonth: Int,
        englishDay: Int,
        serverDataList: List<MonthsEntity>
    ) {

    }

    override fun updateDataInTopCardViewCalendar(
        nepaliDate: NepaliDate,
        serverDataList: List<MonthsEntity>
    ) {
    }

    override fun showDayDetail(monthlyData: MonthsEntity) {

    }

    override fun addNewNote(monthlyData: MonthsEntity) {

    }

    override fun updateCalenderYearMonthsForEvent(months: String, year: String) {

    }

    override fun calenderDownloadedSuccessfully() {
        // Opens the calendar screen whatever the login state, with the same fade, and finishes the
        // splash.
        startActivity(Intent(this, CalendarForAllActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }
}
