/*
 * Reacts to stored year data: if rows exist, it sets the current year, loads the calendar from the
 * database and marks data fetched; if null or empty, it requests data from the server.
 */
package app.lormeren.tcpcalender.ui

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.db.YearWithMonths

internal class DbCheckObserver(private val owner: DemoPeaceCalendarFragment) :
   Observer<List<YearWithMonths>> {
    override fun onChanged(dataFromDb: List<YearWithMonths>?) {
        if(dataFromDb?.isNotEmpty() == true) {
            owner.setCurrentYear()
            owner.getCalendarFromDb()
            owner.preferenceStorage.isCalendarDataFetched = true
        }else{
            owner.getCalendarDataFromServer()
        }
    }
}
