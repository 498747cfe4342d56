package app.lormeren.tcpcalender.localcalendar

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import app.lormeren.tcpcalender.R

/**
 * Shows the loading view and hides the grid. The emitted value is ignored, so any emission does
 * this, including false.
 */
class LoadingShownObserver<T> (val fragment: LocalCalendarFragment):androidx.lifecycle.Observer<Boolean>{
    override fun onChanged(it: Boolean?) {
        Log.d("loading view", "data is fetching")
        // requireView() throws if the fragment's view no longer exists.
        fragment.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility =
            View.VISIBLE
        fragment.calendarGridRecyclerView.visibility =
            View.GONE
    }
}
