/*
 * Backs PreferenceStorage with one private SharedPreferences file obtained from the application
 * context. Each interface property is delegated to a preference object keyed by a constant from
 * the companion object. Reads and writes pass through those delegates to the file, so values
 * persist across launches. Registered listeners are told of changes, including the writes made by
 * logOutUser, since it assigns through the same properties.
 */
package com.solvonix.theconnectplus.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

/**
 * Implementation of PreferenceStorage that stores data in shared preferences.
 */
class SharedPreferenceStorage @Inject constructor(
        context: Context
) : PreferenceStorage {

    /**
     * Using applicationContext avoids holding an Activity; every instance opening this name shares
     * the same process-wide SharedPreferences object.
     */
    private val prefs: SharedPreferences =
            context.applicationContext.getSharedPreferences(
                    PREFS_NAME,
                    Context.MODE_PRIVATE
            )

    /**
     * Changing any key or PREFS_NAME makes previously saved values unreachable, because reads then
     * look under the new name.
     */
    companion object {

        const val TOKENTYPE = "Bearer"
        // shared preferences file name
        const val PREFS_NAME = "tcp_calendar-pref"

        // app language code key
        const val APP_LANGUAGE = "pref_language"


        // user login key
        const val PREF_USER_LOGIN = "pref_user_login"

        //user id
        const val PREF_USER_ID = "pref_user_id"

        //user_type
        const val PREF_USER_TYPE = "pref_user_type"
        const val PREF_USER_TYPE_ID = "pref_user_type_id"

        const val DOWNLOAD_DATA_IN_SPLASH = "pref_download_splash"


        //Log in User Client ID
        const val PREF_CLIENT_ID = "pref_client_id"

        //user token
        const val PREF_USER_TOKEN = "pref_user_token"

        //last Updated At
        const val PREF_LAST_UPDATED = "pref_last_updated"

        //required date
        const val PREF_REQUIRED_DATE = "pref_require_date"

        //user fcm Token
        const val USER_FCM_TOKEN = "fcm_token"

        //nav header display details
        const val NAV_USER_DISPLAY_NAME = "pref_nav_display_name"
        const val NAV_USER_DISPLAY_EMAIL = "pref_nav_display_email"
        const val NAV_USER_DISPLAY_Image = "pref_nav_display_image"
        const val NAV_SCHOOL_Image = "pref_school_image"
    }

    /**
     * Delegates get the saved values from the shared preferences.
     */

    private val userAlreadyLoggedInPreference = BooleanPreference(prefs, PREF_USER_LOGIN, false)
    /**
     * Each key constant is used by exactly one delegate; sharing a key would make two properties
     * alias the same stored value.
     */
    private val userIdPreference = StringPreference(prefs, PREF_USER_ID, "")
    private val userTypePreference = StringPreference(prefs, PREF_USER_TYPE, "")
    private val userTypeIdPreference = StringPreference(prefs, PREF_USER_TYPE_ID, "")
    private val clientIdPreference = StringPreference(prefs, PREF_CLIENT_ID, "")
    private val userTokenPreference = StringPreference(prefs, PREF_USER_TOKEN, "")
    private val lastUpdatedAtPreference = StringPreference(prefs, PREF_LAST_UPDATED, "")
    private val requiredDatePreference = StringPreference(prefs, PREF_REQUIRED_DATE, "")
    private val fcmTokenPreference = StringPreference(prefs, USER_FCM_TOKEN, "")

    private val navDisplayNamePreference = StringPreference(prefs, NAV_USER_DISPLAY_NAME, "")
    private val navDisplayEmailPreference = StringPreference(prefs, NAV_USER_DISPLAY_EMAIL, "")
    private val navDisplayImagePreference = StringPreference(prefs, NAV_USER_DISPLAY_Image, "")
    private val navSchoolImagePreference = StringPreference(prefs, NAV_SCHOOL_Image, "")
    /**
     * Defaults to true, unlike the login flag, so a fresh install reads true until something
     * stores false.
     */
    private val downloadDataInSplashPreference = BooleanPreference(prefs, DOWNLOAD_DATA_IN_SPLASH, true)
    private val appLanguagePreference = StringPreference(prefs, APP_LANGUAGE, "en")


    /**
     * SharedPreferences keeps listeners only by weak reference, so callers must hold their
     * listener strongly or callbacks may stop after garbage collection.
     */
    override fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Pass the same instance that was registered; a different object is ignored.
     */
    override fun unRegisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Clears the logged-in flag and the stored user token.
     */
    override fun logOutUser() {
        // Each assignment goes through its delegate as a separate write; userId, clientId and the
        // other keys keep their stored values.
        userAlreadyLoggedIn = false
        userToken = ""
    }

    /**
     * Stores and retrieves data using the property delegates above.
     */
    override var userAlreadyLoggedIn by userAlreadyLoggedInPreference

    /**
     * Property types come from each delegate's ReadWriteProperty type, which must match the
     * interface declaration or compilation fails.
     */
    override var userId by userIdPreference

    override var userType by userTypePreference

    override var userTypeId by userTypeIdPreference

    override var clientId by clientIdPreference

    override var userToken by userTokenPreference

    override var lastUpdatedAt by lastUpdatedAtPreference

    override var requiredDate by requiredDatePreference

    override var fcmToken by fcmTokenPreference

    override var navDisplayName by navDisplayNamePreference

    override var navDisplayEmail by navDisplayEmailPreference

    override var navDisplayImage by navDisplayImagePreference

    override var navSchoolImage by navSchoolImagePreference

    override var downloadDataInSplash by downloadDataInSplashPreference

    override var appLanguage by appLanguagePreference
}
