package com.solvonix.theconnectplus.utils.sharedpref

import android.content.SharedPreferences
import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import timber.log.Timber

/**
 * Delegate used to retrieve an int value from [SharedPreferences] using [defaultValue] when value
 * is either absent or null.
 */
class IntPreference(
    private val preferences: SharedPreferences,
    private val name: String, private val defaultValue: Int?
) : ReadWriteProperty<Any, Int?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int? {
        // A null defaultValue reads as 0, so this never actually returns null despite the Int?
        // type.
        return preferences.getInt(name, defaultValue ?: 0)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
        Timber.d("from set value %s %s", name, value)
        preferences.edit {
            // Null is stored as 0, so a later read cannot tell null from 0.
            putInt(name, value ?: 0)
        }
    }

}
