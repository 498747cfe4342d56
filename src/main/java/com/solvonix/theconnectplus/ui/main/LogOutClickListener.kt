package com.solvonix.theconnectplus.ui.main

import android.view.View

import androidx.lifecycle.ViewModelProvider

/**
 * Logs the current user out: the login flag and token are cleared, then the user's row is deleted
 * and MainActivity's logOutSuccessObserver reports the result.
 */
class LogOutClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val userId = activity.sharedPreferenceStorage.userId
        activity.sharedPreferenceStorage.logOutUser()
        // Same ViewModelStore as MainActivity, so this is the instance it observes.
        ViewModelProvider(activity, activity.viewModelFactory).get(DashboardViewModel::class.java)
            .onLogOutClicked(userId)
    }
}
