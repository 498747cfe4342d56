/*
 * Handles stored year data after a server load, reaching the fragment through the wrapping
 * observer's owner; when rows exist it sets the current year, loads the calendar and marks data
 * fetched.
 */
package app.lormeren.tcpcalender.ui

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.db.YearWithMonths

internal class ServerDataDbObserver(private val owner: ServerDataLoadedObserver) :
    Observer<List<YearWithMonths>> {
    override fun onChanged(dataFromDb: List<YearWithMonths>?) {
        if(dataFromDb?.isNotEmpty() == true){
            owner.owner.setCurrentYear()
            owner.owner.getCalendarFromDb()
            owner.owner.preferenceStorage.isCalendarDataFetched = true
        }
    }
}
