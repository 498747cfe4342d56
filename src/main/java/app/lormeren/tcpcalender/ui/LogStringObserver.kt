/*
 * Observer for string updates that ignores every value it receives.
 */
package app.lormeren.tcpcalender.ui

import androidx.lifecycle.Observer

internal object LogStringObserver : Observer<String> {
    override fun onChanged(t: String?) = Unit
}
