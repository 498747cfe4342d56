/*
 * Draws one month of Nepali dates as a grid inside a RecyclerView, with each cell showing the
 * Nepali day and the English day. A cell's colors depend on its column, on whether it belongs to
 * the shown month, on whether it is today or the tapped day, and on holiday data. Holiday data
 * comes from the yearly events list when the user flag is true, and from the months list
 * otherwise. The constructor and the three update methods each replace one list and redraw every
 * cell. The tapped day lives in adapter fields that the click listener writes and later binds
 * read, so a tap redraws the grid with the new highlight.
 */
package app.lormeren.tcpcalender.localcalendar

import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL
import app.lormeren.tcpcalender.localcalendar.interfaces.LocalOnDateClicked

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LocalCalendarAdapter(
    nepaliDataList: List<NepaliDate>,
    var sharedPreferencesUserLoggedInOrNot: Boolean,
    private var dateClickedItem: LocalOnDateClicked

) : RecyclerView.Adapter<LocalCalendarAdapter.ViewHolder>() {

    // Copy of current local calendar data
    private var localCalenderNepaliDateList = mutableListOf<NepaliDate>()

    init {
        this.localCalenderNepaliDateList.addAll(nepaliDataList)
    }

    /**
     * Written on each tap but read only by log calls.
     */
    private var selectedPosition = 0

    /**
     * Nepali day number of the last tapped cell, or 0 until the first tap; any cell in the shown
     * month with the same gatey is highlighted.
     */
    private var selectedDate = 0

    private var serverCalenderMonthsList = mutableListOf<MonthsEntity>()

    private var serverCalenderYearlyEventsList = mutableListOf<YearlyEventsEntityL>()

    private var userNotesList = mutableListOf<DailyNotesEntity>()


    companion object{
        var TAG: String = "localcalenderadapter"
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_cell_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return localCalenderNepaliDateList.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nepaliDate = localCalenderNepaliDateList[position]

        val englishYear = nepaliDate.engYear
        val englishMonth = nepaliDate.engMonth
        val englishDay = nepaliDate.engDay
        val fullDateInEng: String
        Log.d("englishYear ", englishYear.toString())
        Log.d("englishMonthr ", englishMonth.toString())
        Log.d("englishDayr ", englishDay.toString())

        // Builds a zero-padded yyyy-MM-dd key so it can be compared with getNow() and with the
        // date strings of the event and month entries, e.g. year 2024, month 3, day 15 gives
        // "2024-03-15" through the first branch.
        if (englishMonth <= 9 && englishDay >= 10) {

            fullDateInEng = "$englishYear-0$englishMonth-$englishDay"
        } else if (englishMonth >= 10 && englishDay <= 9) {

            fullDateInEng = "$englishYear-$englishMonth-0$englishDay"
        }
        else if (englishMonth <= 9 && englishDay <= 9) {

            fullDateInEng = "$englishYear-0$englishMonth-0$englishDay"
        }
        else {

            fullDateInEng = "$englishYear-$englishMonth-$englishDay"
        }

        // Pads the Nepali day to two digits for display, e.g. gatey 7 becomes "07"; finalEngDate
        // does the same for the English day.
        val finalDate = if (nepaliDate.gatey > 9) {
            nepaliDate.gatey.toString()
        } else {
            "0${nepaliDate.gatey}"
        }

        val finalEngDate = if (nepaliDate.engDay > 9) {
            nepaliDate.engDay.toString()
        } else {
            "0${nepaliDate.engDay}"
        }

        // With seven cells per row, positions 6, 13, 20 and so on form the last column, which is
        // tinted red; days from neighbouring months get the lighter red or gray variant.
        if ((position + 1) % 7 == 0) {
            if (nepaliDate.otherMonths) {
                setTextColor(holder.calendarDateId, R.color.calenderRedLight)
                setTextColor(holder.engDate, R.color.calenderRedLight)

            } else {
                setTextColor(holder.calendarDateId, R.color.calenderRed)
                setTextColor(holder.engDate, R.color.calenderRed)

            }
        } else {
            if (nepaliDate.otherMonths) {
                setTextColor(holder.calendarDateId, R.color.calenderGray)
                setTextColor(holder.engDate, R.color.calenderGray)

            } else {
                setTextColor(holder.calendarDateId, R.color.colorBlack)
                setTextColor(holder.engDate, R.color.colorBlack)

            }
        }
          Log.d("gennowvalue " , getNow())
         Log.d("selectedDate " , selectedDate.toString())
        // Today's highlight takes precedence over the tapped-day highlight, and cells from
        // neighbouring months are excluded so a leading or trailing day that shares the date
        // pattern is never marked.
        if (fullDateInEng.equals(getNow()) && !nepaliDate.otherMonths) {
            setBackgroundForLinearLayout(holder.childView, R.color.calenderTop)
            setTextColor(holder.calendarDateId, R.color.colorWhite)
            setTextColor(holder.engDate, R.color.colorWhite)

            Log.d("selectedposition" , selectedPosition.toString())
            Log.d("selectedDate" , selectedDate.toString())

             // Until a day is tapped, today's cell reports itself as clicked on every bind, so the
             // listener gets today with the month's rows.
             if(selectedDate == 0)
             {
                 Log.d(TAG, "onBindViewHolder: postion " +position)
                 Log.d(TAG, "onBindViewHolder: postion " +selectedPosition)
                 dateClickedItem.onDateClickedLocal(nepaliDate,serverCalenderMonthsList)
             }

        }
        else if (nepaliDate.gatey == selectedDate && !nepaliDate.otherMonths) {
            Log.d("CalenderAdapter", "Selected position " + nepaliDate.saal + ", " + selectedDate + " ," + position)
            setBackgroundForLinearLayout(holder.childView, R.color.calenderSelectBG)
        }

        else  {
            // Resets the background explicitly because a recycled cell may still carry the today
            // or selection color from an earlier bind.
            setBackgroundForLinearLayout(holder.childView, R.color.colorWhite)
        }

        // Alpha is set on both branches for the same reason: recycled views keep whatever was set
        // last.
        if (nepaliDate.otherMonths) {
            holder.engDate.alpha = 0.3f
            holder.calendarDateId.alpha = 0.3f
        } else {
            holder.calendarDateId.alpha = 1f
            holder.engDate.alpha = 1f
        }


        holder.calendarDateId.text = finalDate
        holder.engDate.text = finalEngDate
        Log.d(TAG, "serverCalenderMonthsList: " +serverCalenderMonthsList)
        Log.d(TAG, "onBindViewHolder: sahredpre "+sharedPreferencesUserLoggedInOrNot)
        // Scans the yearly events until the first entry whose fullDate equals this cell's key;
        // entries that come before the match hide the indicator, and the break stops later entries
        // from hiding it again.
        if(sharedPreferencesUserLoggedInOrNot){

            for(index in 0 until serverCalenderYearlyEventsList.size)
            {
                Log.d(TAG, "eventindex:" +serverCalenderYearlyEventsList[index].fullDate +" " )
                if(fullDateInEng == serverCalenderYearlyEventsList[index].fullDate){
                    // On today's cell the background is calenderTop, so the indicator is tinted
                    // white to stay visible there.
                    if(getNow() == fullDateInEng)
                    {
                        setTextViewBackgroundTint(holder.eventIndicator,R.color.colorWhite)
                    }
                    else{
                        setTextViewBackgroundTint(holder.eventIndicator,R.color.calenderTop)
                    }
                    holder.eventIndicator.visibility = View.VISIBLE

                    Log.d("istodaholida0",serverCalenderYearlyEventsList[index].isHoliday)
                    Log.d("eventholiday" , serverCalenderYearlyEventsList[index].fullDate)
                    // A holiday recolors the text and indicator red, which also overrides the
                    // white text set for today's cell.
                    if(serverCalenderYearlyEventsList[index].isHoliday == "Yes"){
                        Log.d("inseringdata" , "holiday is yes")
                        setTextColor(holder.calendarDateId, R.color.calenderRed)
                        setTextColor(holder.engDate, R.color.calenderRed)
                        setTextViewBackgroundTint(holder.eventIndicator,R.color.calenderRed)
                    }

                    break
                }
                else{
                    holder.eventIndicator.visibility = View.GONE
                }

            }

        }
        else if(!sharedPreferencesUserLoggedInOrNot)
        {
            Log.d(TAG, "called: " + "${selectedPosition}")
            Log.d(TAG, "selectedDate: "+selectedDate)
            for(index in serverCalenderMonthsList.indices) {
              Log.d(TAG, "localcalender: called "+"${selectedPosition}")

                Log.d("fulldate english", fullDateInEng)
                Log.d("fulldate english", serverCalenderMonthsList[index].eFullDate)


                if (fullDateInEng == serverCalenderMonthsList[index].eFullDate) {

                    if(serverCalenderMonthsList[index].isholiday == "Yes" ){
                        setTextColor(holder.calendarDateId, R.color.calenderRed)
                        setTextColor(holder.engDate, R.color.calenderRed)
                        setTextViewBackgroundTint(holder.eventIndicator,R.color.calenderRed)
                    }

                    break
                } else {
                    holder.eventIndicator.visibility = View.GONE
                }
            }
        }

        // The listener captures position and nepaliDate from this bind. Taps on other-month cells
        // are ignored. A valid tap stores the day, informs the listener together with the months
        // list, and redraws every cell so the old highlight is cleared.
        holder.itemView.setOnClickListener {
            Log.d(TAG, "othermonthsday: "+nepaliDate.otherMonths)
            if (!nepaliDate.otherMonths) {
                Log.d(TAG, "clickedlisternre: "+nepaliDate.gatey)
                Log.d(TAG, "position: "+position)
                Log.d("CalenderAdapter", "clicked")
                selectedPosition = position
                selectedDate = nepaliDate.gatey
                dateClickedItem.onDateClickedLocal(nepaliDate,serverCalenderMonthsList)
                notifyDataSetChanged()
            } else {
                Log.d("clicekd in els", "else condito")
            }


        }


    }


    /**
     * Looks up the cell's views once per holder so that rebinding does not repeat the findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val calendarDateId: TextView = itemView.findViewById(R.id.calendar_date_id)
        val engDate = itemView.findViewById<TextView>(R.id.eng_date)
        val eventIndicator = itemView.findViewById<TextView>(R.id.eventIndicator)
        val mainView: ConstraintLayout = itemView.findViewById(R.id.mainView)
        val childView: LinearLayout = itemView.findViewById(R.id.childView)

    }



    /**
     * Replaces the grid's dates with a copy of newData and redraws the whole grid.
     */
    fun updateData(newData: List<NepaliDate>) {
        localCalenderNepaliDateList.clear()
        localCalenderNepaliDateList.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the current list, which is the same list object that was handed to the
     * click listener, and then swaps in a fresh mutable copy of newData, so later callbacks
     * receive the new list.
     */
    fun updateWholeLocalCalendar(newData: List<MonthsEntity>) {
        Log.d("newdataList",newData.toString())
        serverCalenderMonthsList.clear()
        serverCalenderMonthsList.addAll(newData)
        serverCalenderMonthsList = newData.toMutableList()
        notifyDataSetChanged()
    }


    /**
     * Replaces the events used by the logged-in path; binds after this call match against the new
     * entries.
     */
    fun updateEventData(newEventList: List<YearlyEventsEntityL>) {
        Log.d(TAG, "updateEventDatalist: " + newEventList)
        serverCalenderYearlyEventsList.clear()
        serverCalenderYearlyEventsList.addAll(newEventList)
        notifyDataSetChanged()
    }




    /**
     * On API 21 and later this tints the background drawable directly, so the view must already
     * have a background. On older versions it sets a tint list through ViewCompat, with the single
     * enabled state mapped to the color.
     */
    private fun setTextViewBackgroundTint(view: TextView, tintColor: Int) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.background.setTint(ContextCompat.getColor(view.context, tintColor))
        } else {
            val colorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(
                    ContextCompat.getColor(view.context, tintColor)
                )
            )
            ViewCompat.setBackgroundTintList(view, colorStateList)
        }
    }


    /**
     * Builds today's date from the device clock each time it is called, in the same yyyy-MM-dd
     * form as fullDateInEng; a fixed US locale keeps the digits ASCII so the string comparisons
     * match.
     */
    private fun getNow(): String {
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDateFormat.format(calendar.time)
    }


    /**
     * Resolves the color resource to a color value against the view's context before applying it,
     * because setBackgroundColor takes a color value and not a resource id.
     */
    private fun setBackgroundForLinearLayout(view: LinearLayout, colorBG: Int) {
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                colorBG
            )
        )
    }

    /**
     * Same resolution as above, applied to the text color.
     */
    private fun setTextColor(view: TextView, textColor: Int) {
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                textColor
            )
        )
    }
}
