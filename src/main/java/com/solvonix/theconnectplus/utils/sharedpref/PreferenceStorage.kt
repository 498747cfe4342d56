/*
 * Contract for persisted session and display settings: each var reads and writes a stored value,
 * with hooks for change listeners and a logout step.
 */
package com.solvonix.theconnectplus.utils.sharedpref

import android.content.SharedPreferences

interface PreferenceStorage {

    var userAlreadyLoggedIn: Boolean

    var userId: String
    var userToken: String

    var userType: String
    var userTypeId: String

    var clientId: String
    var lastUpdatedAt: String

    var requiredDate: String

    var fcmToken: String

    var navDisplayName: String

    var navDisplayEmail: String

    var navDisplayImage: String

    var navSchoolImage: String

    var downloadDataInSplash: Boolean

    var appLanguage: String

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun unRegisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    /**
     * SharedPreferenceStorage resets only the login flag and token here.
     */
    fun logOutUser()
}
