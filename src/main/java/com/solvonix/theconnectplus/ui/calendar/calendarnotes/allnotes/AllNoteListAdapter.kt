/*
 * Binds a fixed list of DailyNotesEntity rows into note_list_row views. Each bind derives three
 * displays from the entity's yyyy-MM-dd eFullDate: the Nepali date through Converter, the English
 * month-day and year through getReqEngDays, and a day count against today through getDaysBetween.
 * Tapping a row passes that row's entity to OnNoteListClickListener.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.db.DailyNotesEntity

import com.solvonix.theconnectplus.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days

/*
note list
* */
class AllNoteListAdapter(private val noteList: List<DailyNotesEntity>, var listener: OnNoteListClickListener)
    : RecyclerView.Adapter<AllNoteListAdapter.ViewHolder>() {

    val converter = Converter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_list_row, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return noteList.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val modelData = noteList[position]

        //setting nepali date
        val date = modelData.eFullDate.split("-")
        // eFullDate is split on "-" into year, month and day, and anything that is not three
        // integers throws here.
        val nepaliDate = converter.getNepaliDate(date[0].toInt(), date[1].toInt(), date[2].toInt())
        // Pads the Nepali day to two digits, so 7 shows as "07" and 15 stays "15".
        val gate = if (nepaliDate.gatey > 9) nepaliDate.gatey.toString() else "0" + nepaliDate.gatey
        holder.eventNepDate.text = gate
        holder.eventNepMonths.text = "${nepaliDate.mahinaInWords}, ${nepaliDate.saal}"

        // setting english date
        val list = getReqEngDays(modelData.eFullDate)
        holder.eventEngDate.text = list[0]
        holder.eventEngYear.text = list[1]


        //setting remaining days
        val daysBetween = getDaysBetween(modelData.eFullDate)
        // before is false only for a date after the current moment, so this branch is an upcoming
        // note.
        if (!daysBetween.before) {
            //this is after date
            val daysCountingTxt = if (daysBetween.days > 9) daysBetween.days.toString() else "0" + daysBetween.days
            holder.daysCounting.text = daysCountingTxt
            holder.daysCountingText.text = "दिन बाँकी"
        } else {
            // A note dated today arrives with before true and zero days, because the current time
            // is already past that day's midnight.
            if (daysBetween.days == 0) {
                holder.daysCounting.text = "आज"
                holder.daysCountingText.text = ""
            } else {
                val daysCountingTxt = if (daysBetween.days > 9) daysBetween.days.toString() else "0" + daysBetween.days
                holder.daysCounting.text = daysCountingTxt
                holder.daysCountingText.text = "दिन अगाडि"
            }
        }


        val noteMsg = modelData.noteDetail
        holder.noteText.text = noteMsg

        // The lambda captures this bind's entity, so a recycled holder reports the row it was last
        // bound to.
        holder.itemView.setOnClickListener {
            listener.onNoteClicked(modelData)
        }
    }


    /**
     * Parses with the US locale and returns two strings: the month abbreviation with a two-digit
     * day and a trailing comma, then the year. Unparseable input throws ParseException.
     */
    private fun getReqEngDays(eFullDate: String): List<String> {
        val list = ArrayList<String>()

        val engDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(eFullDate)
        val finalDate = SimpleDateFormat("MMM dd,", Locale.US)
                .format(engDate)
        list.add(finalDate)

        val finalYear = SimpleDateFormat("yyyy", Locale.US)
                .format(engDate)
        list.add(finalYear)
        return list
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val eventNepDate = view.findViewById<TextView>(R.id.eventNepDate)
        val eventEngDate = view.findViewById<TextView>(R.id.eventEngDate)
        val eventNepMonths = view.findViewById<TextView>(R.id.eventNepMonths)
        val eventEngYear = view.findViewById<TextView>(R.id.eventEngYear)
        val daysCounting = view.findViewById<TextView>(R.id.daysCounting)
        val daysCountingText = view.findViewById<TextView>(R.id.daysCountingText)

        val noteLayout = view.findViewById<RelativeLayout>(R.id.noteLayout)
        val noteText = view.findViewById<TextView>(R.id.noteText)
    }


    interface OnNoteListClickListener {
        fun onNoteClicked(modelData: DailyNotesEntity)
    }


    private fun getDaysBetween(eFullDate: String): DaysDifferent {

        val cal = Calendar.getInstance()
        val todaysDate = cal.time
        // Formatting the current time and parsing it back gives today's midnight, so
        // Days.daysBetween counts calendar days rather than spans that end at the current time.
        val todaysDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(todaysDate)
        val newTodaysDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todaysDateString)

        val timeTo = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eFullDate)

        // The test uses the unrounded current time. A note dated tomorrow gives days 1 and before
        // false, while today's date falls to the else branch with days 0.
        if (todaysDate.before(timeTo)) {
            val diff = Days.daysBetween(DateTime(newTodaysDate), DateTime(timeTo))
            return DaysDifferent(diff.days, false)
        } else {
            // The arguments are swapped so that days stays non-negative; a note 12 days back gives
            // 12 with before true.
            val diff = Days.daysBetween(DateTime(timeTo), DateTime(newTodaysDate))
            return DaysDifferent(diff.days, true)
        }
    }

    data class DaysDifferent(val days: Int, val before: Boolean)

}
