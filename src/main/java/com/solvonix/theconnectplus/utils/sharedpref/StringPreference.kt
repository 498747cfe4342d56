/*
 * Backs a String property with one SharedPreferences key: reads fall back to defaultValue, writes
 * replace the stored string.
 */
package com.solvonix.theconnectplus.utils.sharedpref

import android.content.SharedPreferences
import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate over one SharedPreferences string key; an absent key reads as defaultValue.
 */
class StringPreference(
        private val preferences: SharedPreferences,
        private val name: String, private val defaultValue: String)
    : ReadWriteProperty<Any, String> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // getString is declared nullable, so the elvis keeps the result a non-null String.
        return preferences.getString(name, defaultValue) ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // Without commit = true this edit ends in apply(): the value is readable at once and
        // reaches disk in the background.
        preferences.edit {
            putString(name, value)
        }
    }
}
