package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.lormeren.tcpcalender.R

/**
 * Shows the loading view and hides the grid while the value is true; false shows the grid again.
 */
class LoadingShownObserver(val fragment: LocalCalendarFragment):androidx.lifecycle.Observer<Boolean>{
    override fun onChanged(it: Boolean?) {
        Log.d("loading view", "data is fetching")
        // requireView() throws if the fragment's view no longer exists.
        fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility =
            if (it == true) View.VISIBLE else View.GONE
        fragment.calendarGridRecyclerView.visibility =
            if (it == true) View.GONE else View.VISIBLE
    }
}
