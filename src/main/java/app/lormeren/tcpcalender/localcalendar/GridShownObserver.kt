/*
 * Hides the loading view and shows the calendar grid on any emitted value, true, false or null
 * alike; requireView needs the fragment's view to exist.
 */
package app.lormeren.tcpcalender.localcalendar

import android.view.View
import android.widget.LinearLayout
import app.lormeren.tcpcalender.R

class GridShownObserver(val fragment: LocalCalendarFragment):androidx.lifecycle.Observer<Boolean>{
    override fun onChanged(it: Boolean?) {
        fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility =
            View.GONE
        fragment.calendarGridRecyclerView.visibility =
            View.VISIBLE
    }
}
