/*
 * Declares one read-write Boolean setting, isCalendarDataFetched, for storage implementations to
 * provide.
 */
package app.lormeren.tcpcalender.utils

interface PreferenceStorage {

    var isCalendarDataFetched: Boolean


}
