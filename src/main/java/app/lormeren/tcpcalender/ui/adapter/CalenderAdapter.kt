/*
 * Binds a month grid of day cells to a RecyclerView, showing each day's nDate and eDate as
 * two-digit text. Day entries come in through the constructor and updateData, and events through
 * updateEventData; each update replaces the stored list and redraws every cell. onBindViewHolder
 * colours a cell by its column, by whether it belongs to a neighbouring month, by whether it is
 * today or the last tapped date, and then by event or holiday data. Tapping a day of the shown
 * month records the selection, reports it through OnCalenderDayClicked and rebinds all cells so
 * the highlight moves. sharedValue decides whether holiday marks come from the event list or from
 * the day entries themselves.
 */
package app.lormeren.tcpcalender.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalenderAdapter(monthlyDates: List<MonthsEntity>, sharedValue: Boolean, listener: OnCalenderDayClicked): RecyclerView.Adapter<CalenderAdapter.ViewHolder>() {

    /**
     * Cells in grid order: the index into this list is the adapter position, which is what the
     * seventh-column check relies on.
     */
    private var reqDates = mutableListOf<MonthsEntity>()
    /**
     * Matched against cells by fullDate; read only while sharedValue is true.
     */
    private var eventList = mutableListOf<YearlyEventsEntityL>()
    private var userNotesList = mutableListOf<DailyNotesEntity>()
    /**
     * nDate of the last tapped cell; 0 until a tap. Only cells of the shown month are compared
     * against it.
     */
    private var selectedDate = 0
    /**
     * Adapter position of the last tap, or -1 before any tap.
     */
    private var selectedPosition = -1
    /**
     * Public and mutable; it is read on every bind and passed to the listener, so a change shows
     * at the next rebind.
     */
    var sharedValue : Boolean = false
    private lateinit var onCalenderDayClicked: OnCalenderDayClicked

    /**
     * The given days are copied into this adapter's own list, so a later clear() in updateData
     * leaves the caller's list as it is.
     */
    init {
        this.reqDates.addAll(monthlyDates)
        this.sharedValue = sharedValue
        this.onCalenderDayClicked = listener

    }

    /**
     * Every cell uses one layout; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.single_cell_layout,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return reqDates.size
    }

    @SuppressLint("UseCompatLoadingForDrawables", "DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val monthlyData = reqDates[position]

        // Single digits are padded: nDate 5 gives "05", while 12 stays "12".
        val nepaliDate = if (monthlyData.nDate > 9)monthlyData.nDate.toString() else "0" + monthlyData.nDate.toString()
        val engDate = if (monthlyData.eDate > 9)monthlyData.eDate.toString()  else "0" + monthlyData.eDate.toString()

        holder.calendarDateId.text = nepaliDate
        holder.engDate.text = engDate

        // Positions 6, 13, 20 and so on form the last column, since (13 + 1) % 7 == 0. Those cells
        // are red, in a lighter red for days of a neighbouring month.
        if ((position + 1) % 7 == 0) {
            if (monthlyData.otherMonthsDay) {
                setTextColor(holder.calendarDateId, R.color.calenderRedLight)
                setTextColor(holder.engDate, R.color.calenderRedLight)

            } else {
                setTextColor(holder.calendarDateId, R.color.calenderRed)
                setTextColor(holder.engDate, R.color.calenderRed)

            }

        } else {
            // Other columns are grey for neighbouring-month days and black for the shown month.
            if (monthlyData.otherMonthsDay) {
                setTextColor(holder.calendarDateId, R.color.calenderGray)
                setTextColor(holder.engDate, R.color.calenderGray)

            } else {
                setTextColor(holder.calendarDateId, R.color.colorBlack)
                setTextColor(holder.engDate, R.color.colorBlack)

            }

        }

        // Today is found by comparing yyyy-MM-dd strings, so eFullDate must use the same format.
        // Today's styling takes precedence over the selection highlight and applies only to a day
        // of the shown month.
        if (getNow() == monthlyData.eFullDate && !monthlyData.otherMonthsDay) {
            setBackgroundForLinearLayout(holder.childView, R.color.calenderTop)
            setTextColor(holder.calendarDateId, R.color.colorWhite)
            setTextColor(holder.engDate, R.color.colorWhite)
            // When the last tap was on today's cell, binding that cell reports it to the listener
            // again.
            if (selectedPosition == position) {
                onCalenderDayClicked.onDateClicked(monthlyData, sharedValue)
            }
        } else {
            // The match is on the day number only, and spillover days are excluded, so a repeated
            // number from the next month is not highlighted.
            if (monthlyData.nDate == selectedDate && !monthlyData.otherMonthsDay) {

                Log.d("CalenderAdapter", "Selected position " + monthlyData.nDate.toString() + ", " + selectedDate + " ," + position)
                setBackgroundForLinearLayout(holder.childView, R.color.calenderSelectBG)
            } else {
                // The background is reset explicitly because recycled holders can still carry an
                // earlier highlight.
                setBackgroundForLinearLayout(holder.childView, R.color.colorWhite)
            }
        }

        Log.d("sharedValue time: ", sharedValue.toString())
        // Hidden first so that a recycled cell does not keep an indicator from a previous binding.
        holder.eventIndicator.visibility = View.GONE

        // The first event whose fullDate equals the cell's date shows the indicator: white on
        // today's coloured cell, the top colour elsewhere. A holiday value of "Yes" then turns the
        // text and the indicator red, overriding the column colours.
        if(sharedValue) {
            for (i in eventList.indices) {
                if (monthlyData.eFullDate == eventList[i].fullDate) {
                    if (getNow() == monthlyData.eFullDate) {
                        setTextViewBackgroundTint(holder.eventIndicator, R.color.colorWhite)
                    } else {
                        setTextViewBackgroundTint(holder.eventIndicator, R.color.calenderTop)
                    }

                    holder.eventIndicator.visibility = View.VISIBLE
                    Log.d("publicdViewHolder: ", eventList[i].isHoliday)
                    Log.d("public time: ", eventList[i].fullDate)

                    if (eventList[i].isHoliday == "Yes") {
                        setTextColor(holder.calendarDateId, R.color.calenderRed)
                        setTextColor(holder.engDate, R.color.calenderRed)
                        setTextViewBackgroundTint(holder.eventIndicator, R.color.calenderRed)
                    }

                    break
                } else {
                    holder.eventIndicator.visibility = View.GONE
                }
            }
        }
        else{

           // Here the holiday flag is read from the matching entry in reqDates; only the text
           // colour and tint change, and the indicator is not made visible in this branch.
           if(!sharedValue){
               for (i in reqDates.indices) {
                   if (monthlyData.eFullDate == reqDates[i].eFullDate) {
                           Log.d("onbindpublich holiday: ", reqDates[i].isholiday)
                           Log.d("efulldatae time: ", reqDates[i].isholiday)
                           if (reqDates[i].isholiday == "Yes") {
                               setTextColor(holder.calendarDateId, R.color.calenderRed)
                               setTextColor(holder.engDate, R.color.calenderRed)
                               setTextViewBackgroundTint(holder.eventIndicator, R.color.calenderRed)
                           }

                       break
                   } else {
                       holder.eventIndicator.visibility = View.GONE
                   }
               }
           }

        }

        // The listener captures this bind's position and entry. Taps on neighbouring-month days do
        // nothing; other taps update the selection and then rebind every cell.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (!monthlyData.otherMonthsDay) {
                    Log.d("CalenderAdapter" , "clicked")
                    Log.d("efulldatae time: ", sharedValue.toString())
                    selectedPosition = position
                    selectedDate = monthlyData.nDate
                    onCalenderDayClicked.onDateClicked(monthlyData, sharedValue)
                    notifyDataSetChanged()

                }
            }

        })
    }

    /**
     * Selection state is kept across updates, so the same nDate in the new month stays
     * highlighted.
     */
    fun updateData(newData: List<MonthsEntity>) {
        reqDates.clear()
        reqDates.addAll(newData)
        notifyDataSetChanged()
    }

    //events database
    fun updateEventData(newEventList: List<YearlyEventsEntityL>) {
        // Replacing the events changes the display only while sharedValue is true.
        eventList.clear()
        eventList.addAll(newEventList)
        notifyDataSetChanged()
    }

    //user notes database
    fun updateDailyNotes(newNotesList: List<DailyNotesEntity>) {
        
    }

    /**
     * Child views are looked up once per holder rather than on every bind.
     */
    class ViewHolder(view: View) :RecyclerView.ViewHolder(view) {
        val mainView = view.findViewById<ConstraintLayout>(R.id.mainView)
        val calendarDateId = view.findViewById<TextView>(R.id.calendar_date_id)
        val engDate = view.findViewById<TextView>(R.id.eng_date)
        val eventIndicator = view.findViewById<TextView>(R.id.eventIndicator)
        val childView = view.findViewById<LinearLayout>(R.id.childView)
    }

    /**
     * A new formatter is made on each call; Locale.US keeps the digits ASCII so they compare equal
     * to the stored date strings.
     */
    private fun getNow() : String {
        val calendar = Calendar.getInstance()
        val simpleDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return simpleDate.format(calendar.time)
    }

    /**
     * Resolves the colour resource through the view's context before applying it.
     */
    private fun setBackgroundForLinearLayout(view: LinearLayout, @ColorRes colorBG: Int) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorBG))
    }

    private fun setTextColor(view: TextView, @ColorRes textColor: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, textColor))
    }

    /**
     * On API 21 and above, the existing background drawable is tinted, so the view must have a
     * background. Older versions get a single-state ColorStateList through ViewCompat.
     */
    private fun setTextViewBackgroundTint(view: TextView, @ColorRes tintColor: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.getBackground().setTint(ContextCompat.getColor(view.context, tintColor))
        } else {
            // Use ViewCompat for backwards compatibility
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
            val colors = intArrayOf(ContextCompat.getColor(view.context, tintColor))
            val colorStateList = ColorStateList(states, colors)
            ViewCompat.setBackgroundTintList(view, colorStateList)
        }
    }

    /**
     * Implemented by the host; it receives the tapped or today's entry together with the current
     * sharedValue.
     */
    interface OnCalenderDayClicked {
        fun onDateClicked(monthlyData: MonthsEntity, sharedValue: Boolean)
    }
}
