/*
 * Hides the loading view on each Boolean emission, whatever its value; requireView throws if the
 * fragment has no view then.
 */
package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.R

internal class ServerDataHideLoadingObserver(private val owner: DemoPeaceCalendarFragment):Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        owner.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
    }
}
