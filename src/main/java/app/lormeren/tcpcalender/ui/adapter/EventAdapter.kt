/*
 * Adapts one month's calendar days for a RecyclerView, showing one row per day with its
 * local-calendar and Gregorian dates, a day counter relative to today, events, an optional
 * description and a user note. The row at the selected index uses a larger layout. All other rows
 * use the normal layout. Day rows, events and notes each live in their own list, and the three
 * update methods replace them. Each bind matches those lists by the day's eFullDate string in
 * yyyy-MM-dd form. A match recolours the row for a holiday or a Saturday, fills its event list, or
 * shows its note. Taps go to the TodayListener as either a day-detail request or an add-note
 * request.
 */
package app.lormeren.tcpcalender.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL
import app.lormeren.tcpcalender.listeners.TodayListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * The constructor list is copied into reqDates once, in init; afterwards only reqDates is read, so
 * changing the caller's list later has no effect on the rows. selectedPosition picks the row that
 * gets the selected layout, and sharedPreferencesUserLoggedIn chooses which list supplies a row's
 * events.
 */
class EventAdapter(
    private val monthlyDates: List<MonthsEntity>,
    private val nepMon: String,
    private val selectedPosition : Int,
    var todayListener: TodayListener,
    var sharedPreferencesUserLoggedIn: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row; getItemCount, onBindViewHolder and the logged-out event lookup
     * all index it, and updateData replaces its contents in place.
     */
    private val reqDates: MutableList<MonthsEntity> = mutableListOf()
    private val eventList: MutableList<YearlyEventsEntityL> = mutableListOf()
    private val userNotesList: MutableList<DailyNotesEntity> = mutableListOf()
    /**
     * Month label written unchanged into every row, so all rows are assumed to belong to the same
     * month; it is public and can be reassigned without a notify call, in which case only rows
     * bound afterwards show the new value.
     */
    var nepMonths: String = nepMon
    /**
     * Adapter position that receives the SELECTED view type; an index outside 0 until getItemCount
     * simply means no row is highlighted.
     */
    private var selectedDate : Int =selectedPosition

    /**
     * The two view type ids only need to differ from each other; onCreateViewHolder treats any
     * value other than NORMAL as SELECTED.
     */
    private val NORMAL = 3
    private val SELECTED = 2

    init {
        reqDates.addAll(monthlyDates)
    }

    /**
     * Exactly one position can match selectedDate, so at most one row is inflated from the
     * selected layout, and moving the highlight changes the view type of both the old and the new
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == selectedDate) SELECTED else NORMAL
    }



    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; the
     * holder type created here is what the is-checks in onBindViewHolder depend on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        if (viewType == NORMAL) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.event_row, parent, false)
            holder = NormalViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.event_selected_row, parent, false)
            holder = SelectedViewHolder(view)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return reqDates.size
    }


    /**
     * Binds one day. The normal branch and the selected branch run similar steps, but each one
     * writes into its own holder's views. Listeners are set again on every bind, so each closure
     * captures the MonthsEntity of the current position and not that of a recycled one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val monthlyData: MonthsEntity = reqDates[position]

        if (holder is NormalViewHolder) {
            // Any exception in the binding is logged with its message and then rethrown, so the
            // failure still reaches RecyclerView and is not hidden.
            try {
                // Holders are recycled, so every text colour is reset to black first; without this
                // a row that had been painted red for a holiday or Saturday would keep red text
                // when reused for an ordinary day. API 23 and up read the colour from Context,
                // older versions from Resources.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.tithi.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.descriptions.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.eventNepDate.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.eventEngDate.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.eventNepMonths.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.daysCountingText.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                    holder.eventEngYear.setTextColor(holder.itemView.context.getColor(R.color.colorBlack))
                } else {
                    holder.tithi.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.descriptions.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.eventNepDate.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.eventEngDate.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.eventNepMonths.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.daysCountingText.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                    holder.eventEngYear.setTextColor(holder.itemView.context.resources.getColor(R.color.colorBlack))
                }

                // Zero-pads single-digit days to two characters: nDate 7 gives "07", while 10 and
                // above are shown as is.
                val eventNepDate = if (monthlyData.nDate > 9) {
                    monthlyData.nDate.toString()
                } else {
                    "0" + monthlyData.nDate
                }
                holder.eventNepDate.text = eventNepDate
                holder.eventNepMonths.text = nepMonths

                // getReqEngDays returns two strings, the month and day with a trailing comma and
                // then the four-digit year; the normal row shows them in separate views.
                val engDate = getReqEngDays(monthlyData.eFullDate)
                holder.eventEngDate.text = engDate[0]
                holder.eventEngYear.text = engDate[1]

                // For a day in the past or today, before is true, and days is the count of whole
                // days back to it. For a future day, before is false, and days is the count of
                // whole days ahead.
                val days= getDaysBetween(monthlyData.eFullDate)
                // before with days 0 is today and shows the fixed "today" label; before with days
                // above 0 is a past day labelled as that many days ago; the else branch is a
                // future day labelled as days remaining.
                if(days.before){
                    if(days.days==0) {
                        holder.daysCounting.text = "आज"
                        holder.daysCountingText.text = ""
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                        // The tint is cleared so the rectangle drawable shows its own colour for
                        // today instead of a grey or upcoming tint left on a recycled view.
                        holder.daysCounting.backgroundTintList = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.daysCounting.setTextColor(holder.itemView.context.getColor(R.color.colorWhite))
                        } else {
                            holder.daysCounting.setTextColor(holder.itemView.context.resources.getColor(R.color.colorWhite))
                        }
                    }else{
                        // Same two-digit padding as the date: 3 days gives "03", 45 gives "45",
                        // 150 gives "150".
                        val absolute = if (days.days > 9) {
                            days.days.toString()
                        } else {
                            "0" + days.days
                        }

                        // Three-digit counts need the wider rounded rectangle. 100 takes this
                        // branch, and 99 still gets the circle. Past days are tinted calenderGray
                        // in both shapes.
                        if(days.days>99){
                            holder.daysCounting.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.calenderGray))
                            } else {
                                holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.calenderGray))
                            }
                        }else{
                            holder.daysCounting.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.calenderGray))
                            } else {
                                holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.calenderGray))
                            }
                        }

                        holder.daysCounting.text = absolute
                        holder.daysCountingText.text = "दिन अगाडि"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.daysCounting.setTextColor(holder.itemView.context.getColor(R.color.colorWhite))
                        } else {
                            holder.daysCounting.setTextColor(holder.itemView.context.resources.getColor(R.color.colorWhite))
                        }
                    }
                }else{
                    // Future day: the count is padded the same way, and the shape again switches
                    // to the rectangle above 99. The circle variant here is circle_upcoming. Both
                    // shapes are tinted upcomingDays.
                    val absolute = if (days.days > 9) {
                        days.days.toString()
                    } else {
                        "0" + days.days
                    }

                    // A count of 120 days ahead gives the rectangle, and 12 gives circle_upcoming.
                    // A later holiday or Saturday check can still replace this tint with red.
                    if(days.days>99){
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.upcomingDays))
                        } else {
                            holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.upcomingDays))
                        }
                    }else{
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle_upcoming)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.upcomingDays))
                        } else {
                            holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.upcomingDays))
                        }
                    }

                    holder.daysCounting.text = absolute
                    holder.daysCountingText.text = "दिन बाँकी"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.daysCounting.setTextColor(holder.itemView.context.getColor(R.color.colorWhite))
                    } else {
                        holder.daysCounting.setTextColor(holder.itemView.context.resources.getColor(R.color.colorWhite))
                    }
                }

                holder.tithi.text = monthlyData.tithi

                // An empty or null description hides the view entirely with GONE, so it takes no
                // space, rather than showing a blank line.
                if (monthlyData.description.isNullOrEmpty()) {
                    holder.descriptions.visibility = View.GONE
                } else {
                    holder.descriptions.visibility = View.VISIBLE
                    holder.descriptions.text = monthlyData.description
                }

                // Event rows are built as new TextViews on every bind, so the container is emptied
                // first; otherwise a recycled row would stack events from earlier days.
                holder.eventsList.removeAllViews()

                // eventCount numbers the views added for this day, and holidays records whether
                // the first match is marked as a holiday.
                var eventCount = 0
                var holidays = false

                Log.d("evnet adater: ",sharedPreferencesUserLoggedIn.toString())
                // When logged in, the day's events come from eventList, matched by fullDate.
                // Otherwise they come from reqDates itself, matched by eFullDate.
                if (sharedPreferencesUserLoggedIn) {
                    val eventSize: Int = eventList.size
                    for (i in 0 until eventSize) {
                        // Linear scan of the whole event list for each bound row, so binding cost
                        // grows with the number of events; several events on one date each add
                        // their own line, and the index i is unrelated to eventCount.
                        if (monthlyData.eFullDate == eventList[i].fullDate) {
                            val txt: TextView = TextView(holder.itemView.context)
                            txt.text = eventList[i].level + " - " + eventList[i].title
                            txt.id = eventCount
                            txt.setTextColor(Color.BLACK)
                            txt.gravity = Gravity.START
                            txt.textSize = 10f
                            txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_event,0,0,0)
                            txt.compoundDrawablePadding = 10
                            val layout = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            txt.layoutParams = layout
                            eventCount++
                            holder.eventsList.addView(txt)
                            // eventCount has already been incremented, so eventCount == 1 means
                            // this is the first matching event; only that event's isHoliday value,
                            // compared case-sensitively with "Yes", can turn the row red.
                            if (eventList[i].isHoliday == "Yes" && eventCount ==1) {
                                holidays = true
                            }
                        }
                    }
                } else if (!sharedPreferencesUserLoggedIn) {
                    // The row's own entry is in reqDates, so this loop always finds at least one
                    // match. The holiday flag therefore comes from the first entry in reqDates
                    // with this date, usually the row itself.
                    val defaultEventSize: Int = reqDates.size
                    for (i in 0 until defaultEventSize) {
                        // Each entry in reqDates with the same eFullDate adds one view to the
                        // container and increments eventCount.
                        if (monthlyData.eFullDate == reqDates[i].eFullDate) {
                            val txt: TextView = TextView(holder.itemView.context)
                            txt.compoundDrawablePadding = 10
                            val layout = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            txt.layoutParams = layout
                            eventCount++
                            holder.eventsList.addView(txt)
                            // As in the logged-in branch, isholiday must equal "Yes" exactly, and
                            // only the first matching entry counts.
                            if (reqDates[i].isholiday == "Yes" && eventCount ==1) {
                                holidays = true
                            }
                        }
                    }
                }

                //check holiday
                if (holidays) {
                    // A holiday paints every text red and also overrides the daysCounting tint
                    // chosen above, including the today case where the tint had been cleared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.tithi.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.descriptions.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventNepDate.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventEngDate.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventEngYear.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventNepMonths.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.daysCountingText.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                    } else {
                        holder.tithi.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.daysCounting.backgroundTintList = ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.descriptions.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventNepDate.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventEngDate.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventEngYear.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventNepMonths.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.daysCountingText.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                    }
                }

                // The loop below does not run on an empty list, so the note area must be hidden
                // explicitly here; otherwise a recycled view could keep showing another day's
                // note.
                if(userNotesList.isEmpty()){
                    holder.noteLayout.visibility = View.GONE
                }
                // check notes
                for (i in 0 until userNotesList.size) {
                    // Notes are matched by the exact eFullDate string. The first match sets the
                    // text, shows the layout and stops the loop. A non-match before it hides the
                    // layout, and the match then shows it again. When no note matches, the last
                    // non-match leaves it hidden.
                    if (monthlyData.eFullDate == userNotesList[i].eFullDate) {
                        holder.noteText.text = userNotesList[i].noteDetail
                        holder.noteLayout.visibility = View.VISIBLE
                        break
                    } else {
                        holder.noteLayout.visibility = View.GONE
                    }
                }

                //check Saturday
                if (checkIsSaturday(monthlyData.eFullDate)) {
                    // The Saturday check runs after the holiday check and applies the same red
                    // palette, so a day that is both a holiday and a Saturday looks the same as
                    // either one alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        holder.tithi.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.daysCounting.backgroundTintList =
                            ColorStateList.valueOf(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.descriptions.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventNepDate.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventEngDate.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventEngYear.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.eventNepMonths.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                        holder.daysCountingText.setTextColor(holder.itemView.context.getColor(R.color.calenderRed))
                    } else {
                        holder.tithi.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.daysCounting.backgroundTintList =
                            ColorStateList.valueOf(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.descriptions.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventNepDate.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventEngDate.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventEngYear.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.eventNepMonths.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                        holder.daysCountingText.setTextColor(holder.itemView.context.resources.getColor(R.color.calenderRed))
                    }
                }
            } catch (e: Exception) {
                // Logs only the localized message, which can be null for some exceptions, before
                // rethrowing the original exception.
                Log.d("Event Adapter", "Exception : " + e.localizedMessage)
                throw e
            }
        } else if (holder is SelectedViewHolder) {
            try {

                val eventNepDate = if (monthlyData.nDate > 9) {
                    monthlyData.nDate.toString()
                } else {
                    "0" + monthlyData.nDate
                }
                holder.eventNepDate.text = eventNepDate
                // The selected layout shows the month and the year in adjacent views, and the
                // trailing space separates them visually.
                holder.eventNepMonths.text = "$nepMonths "
                holder.eventNepYear.text = monthlyData.nepYear.toString()

                val engDate = getReqEngDays(monthlyData.eFullDate)
                // Joins the two parts of getReqEngDays into one string, for example "Mar 05," and
                // the year joined by a space.
                holder.eventEngDate.text = "${engDate[0]} ${engDate[1]}"


                // Same day-counting rules as the normal row, but the text colour changes only for
                // today, and the background tint is chosen later from the holiday and Saturday
                // check.
                val days= getDaysBetween(monthlyData.eFullDate)
                if(days.before){
                    if(days.days==0) {
                        holder.daysCounting.text = "आज"
                        holder.daysCountingText.text = ""
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.daysCounting.setTextColor(holder.itemView.context.getColor(R.color.colorWhite))
                        } else {
                            holder.daysCounting.setTextColor(holder.itemView.context.resources.getColor(R.color.colorWhite))
                        }
                    }else{
                        val absolute = if (days.days > 9) {
                            days.days.toString()
                        } else {
                            "0" + days.days
                        }

                        // The shape choice mirrors the normal row: above 99 days the rectangle,
                        // otherwise the plain circle for past and future days alike.
                        if(days.days>99){
                            holder.daysCounting.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                        }else{
                            holder.daysCounting.background =
                                ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle)
                        }

                        holder.daysCounting.text = absolute
                        holder.daysCountingText.text = "दिन अगाडि"
                    }
                }else{
                    val absolute = if (days.days > 9) {
                        days.days.toString()
                    } else {
                        "0" + days.days
                    }

                    if(days.days>99){
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.rectangle_round_corner)
                    }else{
                        holder.daysCounting.background =
                            ContextCompat.getDrawable(holder.itemView.context, R.drawable.circle)
                    }

                    holder.daysCounting.text = absolute
                    holder.daysCountingText.text = "दिन बाँकी"
                }


                holder.tithi.text = monthlyData.tithi

                // The selected layout has its own description view, hidden with GONE when the
                // description is null or empty.
                if (monthlyData.description.isNullOrEmpty()) {
                    holder.selectedDescription.visibility = View.GONE
                } else {
                    holder.selectedDescription.visibility = View.VISIBLE
                    holder.selectedDescription.text = monthlyData.description
                }

                holder.eventsList.removeAllViews()
                var eventCount = 0
                var holidays = false

                Log.d("ContentValues", "onBindViewHolderuserList: $userNotesList")

                // With no notes at all the loop does not run, so the add-note button is shown and
                // the note area hidden explicitly.
                if(userNotesList.isEmpty()){
                    holder.noteLayout.visibility = View.GONE
                    holder.addNotesLayoutS.visibility = View.VISIBLE
                }
                // check notes
                for (i in 0 until userNotesList.size) {
                    // Notes are matched by exact string. A match shows the note and hides the
                    // add-note button. Otherwise the button stays visible, so the user can add a
                    // note only on a day that has none.
                    if (monthlyData.eFullDate.equals(userNotesList[i].eFullDate)) {
                        Log.d(
                            "Event Adapter",
                            "Notes : ${monthlyData.eFullDate} , ${userNotesList[i].eFullDate}"
                        )
                        holder.noteText.text = userNotesList[i].noteDetail
                        holder.addNotesLayoutS.visibility = View.GONE
                        holder.noteLayout.visibility = View.VISIBLE
                        break
                    } else {
                        holder.noteLayout.visibility = View.GONE
                        holder.addNotesLayoutS.visibility = View.VISIBLE
                    }
                }

                // user is logged in
                if (sharedPreferencesUserLoggedIn) {
                    // Same event matching as the normal row, but the text and the dot icon are
                    // white to stand out on the coloured background of the selected layout, and
                    // the events are joined with " : ".
                    val eventSize: Int = eventList.size
                    for (i in 0 until eventSize) {
                        if (monthlyData.eFullDate == eventList[i].fullDate) {
                            Log.d(
                                "Event Adapter",
                                "matched fullDate: ${monthlyData.eFullDate} / ${eventList[i].fullDate}"
                            )
                            val txt = TextView(holder.itemView.context)
                            txt.text = eventList[i].level + " : " + eventList[i].title
                            txt.id = eventCount
                            txt.setTextColor(Color.WHITE)
                            txt.gravity = Gravity.START
                            txt.textSize = 10f
                            txt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dot_event_white,0,0,0)
                            txt.compoundDrawablePadding = 5
                            val layout = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            txt.layoutParams = layout
                            eventCount++
                            holder.eventsList.addView(txt)
                            if (eventList[i].isHoliday == "Yes" && eventCount ==1) {
                                holidays = true
                            }
                        }
                    }
                } else {
                    if (!sharedPreferencesUserLoggedIn) {
                        // Logged-out fallback: each reqDates entry sharing this day's eFullDate
                        // adds a white-styled view, and the first one's isholiday decides the
                        // holiday flag.
                        for (i in reqDates.indices) {
                            if (monthlyData.eFullDate == reqDates[i].eFullDate) {
                                val txt: TextView = TextView(holder.itemView.context)
                                txt.id = eventCount
                                txt.setTextColor(Color.WHITE)
                                txt.gravity = Gravity.START
                                txt.textSize = 10f
                                txt.compoundDrawablePadding = 5
                                val layout = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                txt.layoutParams = layout
                                eventCount++
                                holder.eventsList.addView(txt)
                                if (reqDates[i].isholiday == "Yes" && eventCount ==1) {
                                    holidays = true
                                }
                            }
                        }
                    }
                }

                //add note click listener
                holder.addNotesLayoutS.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(view: View?) {
                        // Hands the bound day to the listener so it can start adding a note; this
                        // click is on the add-note button only, separate from the whole-row click
                        // set below.
                        todayListener.addNewNote(monthlyData)
                    }
                })

                //check holiday
                if (checkIsSaturday(monthlyData.eFullDate) || holidays) {
                    // A Saturday or a holiday whose event matched first switches the selected card
                    // to the primary and red-blur palette. Every other day gets the top and
                    // grey-blur palette. Both branches set all four tints, so a recycled selected
                    // view never keeps the previous day's palette.
                    holder.selectedMainView.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorPrimary)
                    holder.dateRound.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.redBlur)
                    holder.addNotesLayoutS.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.redBlur)
                    holder.daysCounting.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.redBlur)
                }else{
                    holder.selectedMainView.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.calenderTop)
                    holder.dateRound.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.grayBlur)
                    holder.addNotesLayoutS.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.grayBlur)
                    holder.daysCounting.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.grayBlur)
                }
            } catch (e: Exception) {
                Log.d("Event Adapter", "Exception : " + e.localizedMessage)
                throw e
            }
        }

        // Set for both holder types after the type-specific binding, so any tap on a row reports
        // the MonthsEntity bound to it.
        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                todayListener.showDayDetail(monthlyData)
                Log.d("clickeditme enge","eventadaptercliecke")
            }
        })

    }

    /**
     * Decides red weekend styling for a yyyy-MM-dd string; an unparseable value throws
     * ParseException, which the catch blocks in onBindViewHolder log and rethrow.
     */
    private fun checkIsSaturday(eFullDate: String): Boolean {
        val initDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eFullDate)
        // The weekday name is formatted with Locale.US on purpose, so the comparison with "Sat"
        // works whatever the device language is.
        val formatter = SimpleDateFormat("EEE", Locale.US)
        val day = formatter.format(initDate)
        return day == "Sat"
    }

    /**
     * Returns the whole-day distance between today and eFullDate, plus whether the day is today or
     * earlier.
     */
    private fun getDaysBetween(eFullDate: String): DaysDifferent{
        // Current moment including the time of day, used for the before test below.
        val todayEng = Calendar.getInstance().time
        // Formatting today to yyyy-MM-dd and parsing it back gives today at midnight in the
        // default time zone, so day counts are not shortened by the current hour.
        val todayEngStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(todayEng)

        val todayDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(todayEngStr)
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eFullDate)
        // eFullDate parses to midnight. It is after the current moment only when it is a later
        // calendar day, so today itself falls into the else branch with a count of 0.
        if(todayEng.before(dateString)){
            // Future day: counts whole days from today's midnight to that midnight; with today's
            // midnight and a date three days later, Days.daysBetween gives 3 and before is false.
            val days = Days.daysBetween(DateTime(todayDateString), DateTime(dateString)).days
            Log.d("Event Adapter","getDaysBetween 1: $days, $eFullDate , $todayEngStr")
            return DaysDifferent(days,false)
        }else{
            // Today or past: arguments are swapped so the count stays non-negative; a date four
            // days ago gives 4 with before true, and today gives 0.
            val days = Days.daysBetween(DateTime(dateString), DateTime(todayDateString)).days
            Log.d("Event Adapter","getDaysBetween 2: $days, $eFullDate , $todayEngStr")
            return DaysDifferent(days,true)
        }
    }

    /**
     * Splits a yyyy-MM-dd string into two display parts, the first as "MMM dd," and the second as
     * "yyyy"; day 5 of the third month gives "Mar 05," and its four-digit year.
     */
    private fun getReqEngDays(eFullDate: String?): MutableList<String> {
        var reqDays: MutableList<String> = mutableListOf()
        val initDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(eFullDate)
        // Locale.US keeps the month abbreviation in English regardless of device settings, and the
        // comma is part of the format pattern itself.
        val formatter = SimpleDateFormat("MMM dd,", Locale.US)
        val day = formatter.format(initDate)
        reqDays.add(day)
        val formatter2 = SimpleDateFormat("yyyy", Locale.US)
        val year = formatter2.format(initDate)
        reqDays.add(year)

        return reqDays
    }

    /**
     * Replaces all day rows and redraws the whole list; the highlighted index in selectedDate is
     * kept, so it may point at a different day afterwards.
     */
    fun updateData(newData: List<MonthsEntity>) {
        reqDates.clear()
        reqDates.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Replaces the events used when logged in and redraws every row so holiday colours and event
     * lines are recomputed.
     */
    fun updateEventData(newEventList: List<YearlyEventsEntityL>) {
        eventList.clear()
        eventList.addAll(newEventList)
        notifyDataSetChanged()
    }

    /**
     * Replaces the user notes and redraws every row, which reruns the note matching for both
     * layouts.
     */
    fun updateDailyNotes(newNotesList: List<DailyNotesEntity>) {
        Log.d("listofdata ", newNotesList.toString())
        userNotesList.clear()
        userNotesList.addAll(newNotesList)
        notifyDataSetChanged()
    }



    /**
     * Caches the views of event_row once per inflated view so binding does not repeat
     * findViewById; the ids must exist in that layout or inflation-time lookup fails.
     */
    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val eventNepDate: TextView = view.findViewById(R.id.eventNepDate)
        val eventEngDate: TextView = view.findViewById(R.id.eventEngDate)
        val eventNepMonths: TextView = view.findViewById(R.id.eventNepMonths)
        val eventEngYear: TextView = view.findViewById(R.id.eventEngYear)
        val daysCounting: TextView = view.findViewById(R.id.daysCounting)
        val daysCountingText: TextView = view.findViewById(R.id.daysCountingText)
        val eventsList: LinearLayout = view.findViewById(R.id.eventsList)
        val noteLayout: RelativeLayout = view.findViewById(R.id.noteLayout)
        val noteText: TextView = view.findViewById(R.id.noteText)
        val tithi: TextView = view.findViewById(R.id.tithi)
        val descriptions: TextView = view.findViewById(R.id.descriptions)
    }

    /**
     * Caches the views of event_selected_row, whose ids carry an S suffix, plus the card, date
     * badge and add-note button that only the selected layout tints.
     */
    class SelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val eventNepDate: TextView = view.findViewById(R.id.eventNepDateS)
        val eventEngDate: TextView = view.findViewById(R.id.eventEngDateS)
        val eventNepMonths: TextView = view.findViewById(R.id.eventNepMonthsS)
        val eventNepYear: TextView = view.findViewById(R.id.eventNepYearS)
        val daysCounting: TextView = view.findViewById(R.id.daysCountingCS)
        val daysCountingText: TextView = view.findViewById(R.id.daysCountingTextS)
        val eventsList: LinearLayout = view.findViewById(R.id.eventsListS)
        val noteLayout: RelativeLayout = view.findViewById(R.id.noteLayoutS)
        val addNotesLayoutS: RelativeLayout = view.findViewById(R.id.addNotesLayoutS)
        val noteText: TextView = view.findViewById(R.id.noteTextS)
        val selectedMainView: ConstraintLayout = view.findViewById(R.id.selectedMainView)
        val dateRound: LinearLayout = view.findViewById(R.id.dateRound)
        val tithi: TextView = view.findViewById(R.id.tithiS)
        val selectedDescription: TextView = view.findViewById(R.id.selected_descriptions)

    }

    /**
     * Result of getDaysBetween. days is never negative. before is true for today and past days,
     * and false for future days.
     */
    data class DaysDifferent(
    val days : Int,
    val before : Boolean,
)
    /**
     * Moves the highlight to another position. A full data-set notify is needed because both the
     * old and the new position change view type and must be inflated again.
     */
    fun updateHighlightedData(item: Int) {
        selectedDate=item
        notifyDataSetChanged()
    }
}
