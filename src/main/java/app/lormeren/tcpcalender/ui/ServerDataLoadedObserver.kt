package app.lormeren.tcpcalender.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.R

internal class ServerDataLoadedObserver(val owner: DemoPeaceCalendarFragment) : Observer<Boolean> {
    override fun onChanged(dataLoadedFlag: Boolean?) {
        owner.requireView().findViewById<LinearLayout>(R.id.loadingView).visibility = View.GONE
        // Each emission registers a database observer, scoped to the fragment's view, so it goes
        // with the view.
        owner.demoPeaceCalendarVM?.getAllDataFromDb()?.observe(owner.viewLifecycleOwner,
            ServerDataDbObserver(this)
        )
    }
}
