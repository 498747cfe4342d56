/*
 * Loads the calendar from stored year data when any rows exist, setting the current year first;
 * null or empty data does nothing and triggers no server fetch.
 */
package app.lormeren.tcpcalender.ui

import androidx.lifecycle.Observer
import app.lormeren.tcpcalender.db.YearWithMonths

internal class DbInitialLoadObserver(private val owner: DemoPeaceCalendarFragment) : Observer<List<YearWithMonths>> {
    override fun onChanged(dataFromDb: List<YearWithMonths>?) {
        if(dataFromDb?.isNotEmpty() == true){
            owner.setCurrentYear()
            owner.getCalendarFromDb()
        }
    }
}
