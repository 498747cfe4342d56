/*
 * Backs PreferenceStorage with a private SharedPreferences file and hands the flag to
 * BooleanPreference, so each read and write goes straight to that file.
 */
package app.lormeren.tcpcalender.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferenceStorage(context: Context) : PreferenceStorage {

    private val prefs: SharedPreferences =
            context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Reads false until a value is first stored.
     */
    override var isCalendarDataFetched: Boolean by BooleanPreference(prefs, PREF_DATA_FETCHED, false)


    companion object {
        const val PREFS_NAME = "calendar-lib-pref"
        const val PREF_DATA_FETCHED = "pref_data_fetched"
    }
}
