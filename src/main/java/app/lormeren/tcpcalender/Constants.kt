/*
 * Holds the input-data key under which queued calendar work carries its event name.
 */
package app.lormeren.tcpcalender

object Constants {
    val EVENT_DATA_FOR_WORKER = "event-data-for-worker"
}
