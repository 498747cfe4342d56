/*
 * Records an application context and turns calendar events into background network work.
 * initialize must run first, because database and calendarEvent both depend on the stored context
 * and initialize also sets up Joda time. calendarEvent passes the event's string value to
 * submitEvent. submitEvent stores that value under Constants.EVENT_DATA_FOR_WORKER and enqueues a
 * one-time EventSubmitWorker request that waits for a connected network.
 */
package app.lormeren.tcpcalender

import android.content.Context
import android.os.Bundle
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.lormeren.tcpcalender.db.AppDatabase
import app.lormeren.tcpcalender.exception.NotInitializedException
import app.lormeren.tcpcalender.worker.EventSubmitWorker
import net.danlew.android.joda.JodaTimeAndroid
import java.util.concurrent.TimeUnit

class PeaceCalendar {

    /**
     * value is the string handed to the worker; for example, C_UPDATE sends "calendarUpdate".
     */
    enum class Event(val value: String) {
        C_INIT("calendarInit"),
        C_UPDATE("calendarUpdate")
    }

    companion object {

        private val TAG = PeaceCalendar::class.java.simpleName

        /**
         * Set by initialize. Until then database is null and calendarEvent throws.
         */
        private var context: Context? = null


        @JvmStatic
        fun initialize(context: Context) {
            this.context = context
            JodaTimeAndroid.init(context)
        }

        /**
         * Each read asks AppDatabase.getInstance, which hands back the single cached Room instance
         * once it exists.
         */
        val database: AppDatabase?
           get() = this.context?.let { AppDatabase.getInstance(it) }

        @JvmStatic
        fun calendarEvent(event: Event, bundle: Bundle) {

            if(this.context == null)
                throw NotInitializedException(" Please use PndcCalendar.initialize(application) in application class")

            when (event) {
                Event.C_INIT -> submitEvent(event.value)
                Event.C_UPDATE -> submitEvent(event.value)
            }
        }

        private fun submitEvent(eventData: String) {

            // Only network connectivity gates the work; battery, charging, storage and idle state
            // never hold it back.
            val constraints = Constraints.Builder()
                .setRequiresBatteryNotLow(false)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresStorageNotLow(false)
                .setRequiresDeviceIdle(false).build()

            val data = workDataOf(
                Constants.EVENT_DATA_FOR_WORKER to eventData
            )

            // With linear backoff, each retry waits 10 s more than the one before: 10 s, then 20
            // s, then 30 s.
            val myWorker = OneTimeWorkRequestBuilder<EventSubmitWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L, TimeUnit.MILLISECONDS
                ).build()

            this.context?.let { WorkManager.getInstance(it).enqueue(myWorker) }

        }

    }
}
