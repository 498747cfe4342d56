/*
 * Property delegate that reads and writes one Boolean under a fixed key in the given
 * SharedPreferences, so a delegated var maps directly to stored data.
 */
package com.solvonix.theconnectplus.utils.sharedpref

import android.content.SharedPreferences
import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
        private val preferences: SharedPreferences,
        private val name: String, private val defaultValue: Boolean)
    : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Returns defaultValue while the key is absent.
        return preferences.getBoolean(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // The edit extension applies the change asynchronously, yet later reads see it
        // immediately.
        preferences.edit {
            putBoolean(name, value)
        }
    }
}
