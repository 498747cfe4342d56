/*
 * Shows a list of yearly calendar events in day_detail_row rows. Each row gets the event's title,
 * description and date, one tithi string shared by all rows, and a day count with one of two
 * labels. getDaysBetween compares the event's yyyy-MM-dd fullDate with today's date and returns a
 * DaysDifferent. onBindViewHolder turns that into the count text and picks the label from its
 * before flag.
 */
package com.solvonix.theconnectplus.ui.calendar.daydetail

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import com.borjabravo.readmoretextview.ReadMoreTextView
import com.solvonix.theconnectplus.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Reassigning dataList or tithi does not redraw anything by itself; the caller must also call a
 * notify method.
 */
class DayDetailAdapter(
    var dataList: List<YearlyEventsEntityL>,
    var tithi: String
) :
    RecyclerView.Adapter<DayDetailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val detailPageImage: ImageView = view.findViewById(R.id.detailPageImage)
        /**
         * The view is looked up as a ReadMoreTextView but held as a TextView, so binding only sets
         * its text.
         */
        val eventDescription: TextView = view.findViewById<ReadMoreTextView>(R.id.eventDescription)
        val eventTitle: TextView = view.findViewById(R.id.eventTitle)
        val fullDate: TextView = view.findViewById(R.id.fullDate)
        val tithi: TextView = view.findViewById(R.id.tithi)
        val dayCount: TextView = view.findViewById(R.id.dayCount)
        val dayRemaining: TextView = view.findViewById(R.id.dayRemaining)
        val edit: ImageView = view.findViewById(R.id.edit)
        val delete: ImageView = view.findViewById(R.id.delete)
        val noteDetail: TextView = view.findViewById(R.id.noteDetail)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.day_detail_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event: YearlyEventsEntityL = dataList[position]
        holder.eventDescription.text = event.description
        holder.eventTitle.text = event.title
        holder.fullDate.text = event.date
        holder.tithi.text = tithi
        // The count is recomputed from the clock on every bind, so a row rebound after midnight
        // shows a new number.
        val dayDifferentModel = getDaysBetween(event.fullDate)
        holder.dayCount.text = "${dayDifferentModel.days}"
        // An event dated today takes the else branch of getDaysBetween and shows 0 with this first
        // label.
        if (dayDifferentModel.before) {
            holder.dayRemaining.text = "दिन अगाडि"
        } else {
            holder.dayRemaining.text = "दिन बाकी"
        }
        holder.edit.setOnClickListener {
        }
        holder.delete.setOnClickListener {
        }
    }


    // Whole days between today and the given yyyy-MM-dd date; before is true when the date is not in the future
    private fun getDaysBetween(eFullDate: String): DaysDifferent {
        // currentDate keeps the time of day; it is formatted and parsed back so that startDate is
        // today at midnight.
        val currentDate = Calendar.getInstance().time
        val currentDateInst = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)
        val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDateInst)
        // parse throws ParseException when eFullDate does not match yyyy-MM-dd; this method does
        // not catch it.
        val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eFullDate)
        val daysDifference: DaysDifferent
        // The test uses the untruncated now, not startDate. Example: at 10:00 on day D, an event
        // on D+3 takes this branch and daysBetween gives 3 with before false, while an event on D
        // gives 0 with before true.
        if (currentDate.before(endDate)) {
            val d = Days.daysBetween(DateTime(startDate), DateTime(endDate)).days
            Log.d("Event Adapter", "getDaysBetween 1: $d, $eFullDate , $currentDateInst")
            daysDifference = DaysDifferent(d, false)
        } else {
            // The arguments are reversed here, so that both branches pass the earlier date first
            // and days never goes negative.
            val d = Days.daysBetween(DateTime(endDate), DateTime(startDate)).days
            Log.d("Event Adapter", "getDaysBetween 2: $d, $eFullDate , $currentDateInst")
            daysDifference = DaysDifferent(d, true)
        }
        return daysDifference
    }

    /**
     * days is a whole-day count that is never negative; before tells which side of today the date
     * lies on.
     */
    data class DaysDifferent(val days:Int,val before:Boolean)
}
