/*
 * Declares one no-argument callback, onLoginSuccess, for implementers to receive.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

interface LogInSuccessListener {
    fun onLoginSuccess()
}
