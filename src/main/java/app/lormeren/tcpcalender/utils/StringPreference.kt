package app.lormeren.tcpcalender.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a nullable string key. Null passes through here: a null default reads as null, and
 * SharedPreferences treats putString with null as removing the key.
 */
class StringPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String?) : ReadWriteProperty<Any, String?> {

    /**
     * Retrieve a string value from the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @return String - stored value in the [SharedPreferences]
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {

        return preferences.getString(name, defaultValue)
    }

    /**
     * Write a string value to the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @param value - String to be persisted
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = preferences.edit { putString(name, value ) }
}
