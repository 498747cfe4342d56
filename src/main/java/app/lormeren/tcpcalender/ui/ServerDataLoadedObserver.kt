package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.R

internal class ServerDataLoadedObserver(val owner: DemoPeaceCalendarFragment) : Observer<Boolean> {
    override fun onChanged(dataLoadedFlag: Boolean?) {
        owner.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
        // Each emission registers a new database observer, scoped to the activity's lifecycle
        // rather than the fragment's.
        owner.demoPeaceCalendarVM?.getAllDataFromDb()?.observe(owner.requireActivity(),
            ServerDataDbObserver(this)
        )
    }
}
