/*
 * Hides the loading view on each error message emission without showing the message; requireView
 * throws if the fragment has no view then.
 */
package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.R

internal class ServerErrorHideLoadingObserver(private val owner: DemoPeaceCalendarFragment) :
    Observer<String> {
    override fun onChanged(errorMsg: String?) {
        owner.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
    }
}
