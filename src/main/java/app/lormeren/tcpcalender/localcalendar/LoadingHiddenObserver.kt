/*
 * Hides the fragment's loading view whenever a String is emitted, whatever its content, and leaves
 * the grid's visibility unchanged.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View
import android.widget.LinearLayout
import app.lormeren.tcpcalender.R

class LoadingHiddenObserver(val fragment: LocalCalendarFragment):androidx.lifecycle.Observer<String>{
    override fun onChanged(it: String?) {
        fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility =
            View.GONE
    }
}
