package app.lormeren.tcpcalender.utils

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for a nullable int key. Null is never stored: writing null stores 0, and a null default
 * reads as 0, so reads never return null.
 */
class IntPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Int?) : ReadWriteProperty<Any, Int?> {

    /**
     * Retrieve an int value from the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @return Int - stored value in the [SharedPreferences]
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int? {

        return preferences.getInt(name, defaultValue ?: 0)
    }

    /**
     * Write an int value to the [SharedPreferences].
     * @param thisRef - not used
     * @param property - not used
     * @param value - Int to be persisted, 0 when null
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) = preferences.edit { putInt(name, value ?: 0) }
}
