package app.lormeren.tcpcalender.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for one boolean key in the given SharedPreferences. Each read goes straight to
 * the store, and each write goes through the asynchronous edit extension.
 */
class BooleanPreference(
        private val preferences: SharedPreferences,
        private val name: String,
        private val defaultValue: Boolean) : ReadWriteProperty<Any, Boolean> {


    /**
     * Retrieve a boolean value from the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @return Boolean - stored value in the [SharedPreferences]
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
            preferences.getBoolean(name, defaultValue)

    /**
     * Write a boolean value to the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @param value - Boolean to be persisted
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = preferences.edit { putBoolean(name, value) }
}
