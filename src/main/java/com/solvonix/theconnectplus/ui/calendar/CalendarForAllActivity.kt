/*
 * Shows a calendar screen for users who are not logged in. A LocalCalendarFragment draws the month
 * and calls back into the activity through TodayListener, and the activity fills the top card with
 * the chosen day's Nepali date, English date, weekday, tithi and event text. The card finds its
 * day by building a zero-padded yyyy-MM-dd key and matching it against each MonthsEntity's
 * eFullDate, then colours the card red for Saturdays or holidays. A navigation drawer is built
 * from a raw JSON menu, with a header row first. Notes for the shown month come from a
 * DashboardViewModel LiveData whose old observer is dropped on each month change.
 */
package com.solvonix.theconnectplus.ui.calendar

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.listeners.TodayListener
import app.lormeren.tcpcalender.localcalendar.LocalCalendarFragment

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.NavigationFragmentManager
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalendarNoteSuccessListener
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.LogInSuccessListener
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity
import com.solvonix.theconnectplus.ui.calendar.navigationdrawer.NavigationDrawerAdapterNotLogIn
import com.solvonix.theconnectplus.ui.dateconverter.DateConverterDialogFragment
import com.solvonix.theconnectplus.ui.main.DashboardViewModel
import com.solvonix.theconnectplus.ui.main.navigationdrawer.Header
import com.solvonix.theconnectplus.ui.main.navigationdrawer.NavMenuModel
import com.solvonix.theconnectplus.utils.getDataFromRawJson
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

/**
 * Receives four kinds of callbacks: calendar events from the fragment (TodayListener), drawer row
 * clicks, a saved note, and a finished login.
 */
class CalendarForAllActivity : BaseActivity(), TodayListener,
    NavigationDrawerAdapterNotLogIn.NavigationMenuOnClickListener, AddCalendarNoteSuccessListener,
    LogInSuccessListener {

    /**
     * Filled by configureDependencies; reading either injected field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in onCreate through viewModelFactory and scoped to this activity, so it survives
     * configuration changes.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Null until prepareNavDrawer runs from onCreate; onRestart dereferences it with !!, so the
     * drawer must be built before the activity can restart.
     */
    private var drawerNavigationAdapter: NavigationDrawerAdapterNotLogIn? = null
    /**
     * The day for which a note was last requested. It is set only in addNewNote and kept so
     * onLoginSuccess can reopen the add-note dialog for that same day.
     */
    private var addNoteMonthlyData : MonthsEntity? = null
    val converter = Converter()
    private lateinit var navigationFragmentManager: NavigationFragmentManager
    /**
     * Bound in onCreate to the fragment in R.id.calendar; updateNotes pushes each month's notes
     * into it.
     */
    private lateinit var frag: LocalCalendarFragment
    // The notes query of the shown month; a new month replaces it.
    private var monthNotes: LiveData<List<DailyNotesEntity>>? = null

    /**
     * Order matters: the content view must be set before any findViewById or fragment lookup, and
     * the drawer is built last because it looks up its views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_for_all)
        // Needs viewModelFactory to be injected already, otherwise the lateinit read throws.
        dashboardViewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]
        dashboardViewModel.afterLogin = false
        navigationFragmentManager = NavigationFragmentManager()
        navigationFragmentManager.fragmentManager = supportFragmentManager
        navigationFragmentManager.containerId = R.id.full_View_container


        // The cast to a non-null type throws if the layout has no fragment with this id or it is
        // of another class. Registering the listener lets the fragment drive the top card and the
        // notes.
        frag = supportFragmentManager.findFragmentById(R.id.calendar) as LocalCalendarFragment
        frag.setTodayListener(this)
        Timber.d("userloggecalnedar ${sharedPreferenceStorage.userAlreadyLoggedIn}")

        // The login icon opens the authentication screen; a successful login comes back through
        // onLoginSuccess.
        findViewById<ImageView>(R.id.login).setOnClickListener {
            startActivity(Intent(this@CalendarForAllActivity,AuthenticationActivity::class.java))

        }

        getNavigationMenu()
    }

    /**
     * Injects sharedPreferenceStorage and viewModelFactory from the dashboard subcomponent.
     */
    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.dashboardSubComponent().inject(this)
    }

    /**
     * Reads the "menus" array, turning each entry's "menuName" and "menuIcon" into a NavMenuModel
     * in file order. A missing key throws JSONException. The "{}" fallback of getLocalJson has no
     * "menus" key, so an empty resource ends in that exception.
     */
    private fun getNavigationMenu() {
        val jsonFileString = getLocalJson()

        val jsonObj = JSONObject(jsonFileString)
        val menuJsonArray = jsonObj.getJSONArray("menus")
        val navMenuList: MutableList<NavMenuModel> = ArrayList()
        val n = menuJsonArray.length()
        for (i in 0 until n) {
            val menuObject = menuJsonArray.getJSONObject(i)
            val menuName = menuObject.getString("menuName")
            val menuIcon = menuObject.getString("menuIcon")
            // getIdentifier returns 0 when no drawable has this name, so an unknown icon name
            // yields a model with resource id 0 rather than an error.
            val resourceId = resources.getIdentifier(menuIcon, "drawable", this.packageName)
            val menuModel = NavMenuModel(menuName, resourceId)
            navMenuList.add(menuModel)
        }
        prepareNavDrawer(navMenuList)
    }

    /**
     * Opens the raw resource as a stream and converts it to text; when getDataFromRawJson yields
     * null, the empty JSON object text is returned.
     */
    private fun getLocalJson(
        rawJsonMenuId: Int = R.raw.navigation_non_login_menu
    ): String {
        val inputStream = resources.openRawResource(rawJsonMenuId)
        return getDataFromRawJson(inputStream)?.toString() ?: "{}"
    }
    /**
     * Fills the top card for a tapped day. It builds the English date key from nepaliDate's
     * English fields, keeps only the entries whose eFullDate equals that key, and writes each
     * match into the views. When no entry matches, the card keeps what it showed before.
     */
    override fun updateDataInTopCardViewCalendar(nepaliDate: NepaliDate, serverDataMutableList: List<MonthsEntity>) {
        // Setting Date in TextView
        val dsf = SimpleDateFormat("EEE", Locale.US)
        val engDSf = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
        val toTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var engDay = ""
        var nepWeekDay = ""
        val year = nepaliDate.engYear
        val month = nepaliDate.engMonth
        val day = nepaliDate.engDay
        // Build the yyyy-MM-dd key with zero-padded month and day
        var toDate =""
        // Example: month 3 and day 15 take this branch and give year-03-15; month 11 and day 4
        // take the next branch and give year-11-04; month 3 and day 4 give year-03-04; month 11
        // and day 15 reach the last branch unchanged.
        if (month <= 9 && day >= 10){

            toDate = "$year-" + "0${month}-$day"
        }
        else if (month >= 10 && day <= 9){

            toDate = "$year-$month-" + "0${day}"
        }
        else if (month <= 9 && day <= 9){

            toDate = "$year-" + "0${month}-" + "0${day}"
        }
        else{
            toDate = "$year-$month-$day"
        }
        // Each match rewrites the same views, so with duplicate dates the last entry in the list
        // is what stays on screen.
        val monthEntityMutableList = serverDataMutableList.filter { s -> s.eFullDate == toDate }.toMutableList()
        for (nepDateentires in monthEntityMutableList) {
            Timber.d("nepDatefull ${nepDateentires.nFullDate}")

            if (toDate== nepDateentires.eFullDate) {
                //eng function
                val eDate = toTime.parse(nepDateentires.eFullDate)
                // engDSf uses the device locale, so the long English-date line follows the device
                // language while the weekday mapping below does not.
                engDay = engDSf.format(eDate!!)
                //nep function
                val engWeekDay = dsf.format(eDate)
                // The "EEE" pattern is formatted in English, whatever the device locale, so it
                // gives these abbreviations.
                nepWeekDay = when (engWeekDay) {
                    "Sun" -> "\u0906\u0907\u0924\u092c\u093e\u0930"
                    "Mon" -> "\u0938\u094b\u092e\u092c\u093e\u0930"
                    "Tue" -> "\u092e\u0902\u0917\u0932\u092c\u093e\u0930"
                    "Wed" -> "\u092c\u0941\u0927\u092c\u093e\u0930"
                    "Thu" -> "\u092c\u093f\u0939\u093f\u092c\u093e\u0930"
                    "Fri" -> "\u0936\u0941\u0915\u094d\u0930\u092c\u093e\u0930"
                    "Sat" -> "\u0936\u0928\u093f\u092c\u093e\u0930"
                    else -> ""
                }

                // nFullDate must split on single spaces into at least three parts. For "A B C" the
                // big day view shows "C" and the date line shows "B, A (weekday)".
                val nepDateArr = nepDateentires.nFullDate.split(" ")

                Timber.d("nepdatecalendra " + nepDateArr[2])
                findViewById<TextView>(R.id.nepDayCalendarForLayout).text = nepDateArr[2]

                findViewById<TextView>(R.id.nepDateCalendarForAll).text =
                    "${nepDateArr[1]}, ${nepDateArr[0]} (${nepWeekDay})"
                findViewById<TextView>(R.id.engDateCalendarForAll).text = engDay
                // The weekday string picks the colour scheme.
                getEventForSelectedDate(nepDateentires.isholiday, nepWeekDay)
                // INVISIBLE, not GONE, keeps the tithi's space so the card layout does not shift
                // between days.
                if (nepDateentires.tithi.isEmpty()) {
                    findViewById<TextView>(R.id.tithiCalendarForAll).visibility = View.INVISIBLE
                } else {
                    findViewById<TextView>(R.id.tithiCalendarForAll).text = nepDateentires.tithi
                    findViewById<TextView>(R.id.tithiCalendarForAll).visibility = View.VISIBLE
                }
                // The whole event row is hidden when there is no description, leaving the previous
                // day's text in the TextView but not visible.
                if (nepDateentires.description.length > 0) {
                    findViewById<TextView>(R.id.event2CalendarForAll).text =
                        nepDateentires.description
                    findViewById<LinearLayout>(R.id.eventViewsLinearLayout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.eventViewsLinearLayout).visibility =
                        View.INVISIBLE
                }
            }
            else{
                Timber.d("not selected")
            }

        }
    }

    /**
     * Fills the top card for the current day from English year, month and day. Unlike
     * updateDataInTopCardViewCalendar, it scans the whole list and compares each entry with the
     * key inside the loop; the view updates are the same.
     */
    override fun showCurrentMonthWithDateDetailsInTopCardView(englishYear: Int, englishMonth: Int, englishDay : Int, serverDataList: List<MonthsEntity>) {
        // Setting Date in TextView
        val dsf = SimpleDateFormat("EEE", Locale.US)
        val engDSf = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
        val toTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var engDay = ""
        var nepWeekDay = ""
        // Build the yyyy-MM-dd key with zero-padded month and day
        var toDate =""
        // Example: month 12 and day 5 skip this branch and give year-12-05 in the second one;
        // month 7 and day 21 give year-07-21 here.
        if (englishMonth <= 9 && englishDay >= 10){

            toDate = "$englishYear-" + "0${englishMonth}-$englishDay"
        }
        else if (englishMonth >= 10 && englishDay <= 9){

            toDate = "$englishYear-$englishMonth-" + "0${englishDay}"
        }
        else if (englishMonth <= 9 && englishDay <= 9){

            toDate = "$englishYear-" + "0${englishMonth}-" + "0${englishDay}"
        }
        else{
            toDate = "$englishYear-$englishMonth-$englishDay"
        }
        // Every matching entry overwrites the views, so the last match wins. With no match, the
        // card is left as it was.
        for (i in serverDataList.indices) {
            if (toDate== serverDataList[i].eFullDate) {
                //eng function
                val eDate = toTime.parse(serverDataList[i].eFullDate)
                engDay = engDSf.format(eDate!!)
                //nep function
                val engWeekDay = dsf.format(eDate)
                // An abbreviation outside the seven cases gives an empty weekday, which leaves the
                // card in black colours unless isholiday is "Yes".
                nepWeekDay = when (engWeekDay) {
                    "Sun" -> "\u0906\u0907\u0924\u092c\u093e\u0930"
                    "Mon" -> "\u0938\u094b\u092e\u092c\u093e\u0930"
                    "Tue" -> "\u092e\u0902\u0917\u0932\u092c\u093e\u0930"
                    "Wed" -> "\u092c\u0941\u0927\u092c\u093e\u0930"
                    "Thu" -> "\u092c\u093f\u0939\u093f\u092c\u093e\u0930"
                    "Fri" -> "\u0936\u0941\u0915\u094d\u0930\u092c\u093e\u0930"
                    "Sat" -> "\u0936\u0928\u093f\u092c\u093e\u0930"
                    else -> ""
                }

                // Same precondition as above: nFullDate needs at least three space-separated
                // parts, or indexing [2] throws.
                val nepDateArr = serverDataList[i].nFullDate.split(" ")

                Timber.d("nepdatecalendra " + nepDateArr[2])
                findViewById<TextView>(R.id.nepDayCalendarForLayout).text = nepDateArr[2]

                findViewById<TextView>(R.id.nepDateCalendarForAll).text =
                    "${nepDateArr[1]}, ${nepDateArr[0]} (${nepWeekDay})"
                findViewById<TextView>(R.id.engDateCalendarForAll).text = engDay
                // Passes the mapped weekday, so a Saturday is detected by comparing with the
                // string the "Sat" branch produced.
                getEventForSelectedDate(serverDataList[i].isholiday, nepWeekDay)
                if (serverDataList[i].tithi.isEmpty()) {
                    findViewById<TextView>(R.id.tithiCalendarForAll).visibility = View.INVISIBLE
                } else {
                    findViewById<TextView>(R.id.tithiCalendarForAll).text = serverDataList[i].tithi
                    findViewById<TextView>(R.id.tithiCalendarForAll).visibility = View.VISIBLE
                }
                if (serverDataList[i].description.length > 0) {
                    findViewById<TextView>(R.id.event2CalendarForAll).text =
                        serverDataList[i].description
                    findViewById<LinearLayout>(R.id.eventViewsLinearLayout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.eventViewsLinearLayout).visibility =
                        View.INVISIBLE
                }
            }
            else{
                Timber.d("not selected")
            }
        }
    }

    /**
     * Colours the top card for the chosen day. Red text and the holiday background are used when
     * the weekday equals the string produced for "Sat" or isHoliday is exactly "Yes", which is
     * case-sensitive. Otherwise black text and the normal background are used.
     */
    private fun getEventForSelectedDate(isHoliday: String, weekDay: String) {
        if (weekDay == "\u0936\u0928\u093f\u092c\u093e\u0930" || isHoliday == "Yes") {
            // Context.getColor(int) exists from API 23; older devices go through
            // ContextCompat.getColor, which gives the same colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<TextView>(R.id.nepDayCalendarForLayout).setTextColor(
                    this.getColor(
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.nepDateCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.engDateCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.tithiCalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_holiday_rounded_bg
                    )
                findViewById<TextView>(R.id.tithiCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.event2CalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_holiday_rounded_bg
                    )
                findViewById<TextView>(R.id.event2CalendarForAll).setTextColor(
                    this.getColor(
                        R.color.redText
                    )
                )

            } else {
                findViewById<TextView>(R.id.nepDayCalendarForLayout).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.nepDateCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.engDateCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.tithiCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redText
                    )
                )

                findViewById<TextView>(R.id.tithiCalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_holiday_rounded_bg
                    )
                findViewById<TextView>(R.id.event2CalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.redText
                    )
                )
                findViewById<TextView>(R.id.event2CalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_holiday_rounded_bg
                    )
            }
        } else {
            // The non-holiday branch must reset every colour and background, because the same
            // views are reused for each selected day and would otherwise stay red after leaving a
            // holiday.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                findViewById<TextView>(R.id.nepDayCalendarForLayout).setTextColor(
                    this.getColor(
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.nepDateCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.engDateCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.tithiCalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_rounded_bg
                    )
                findViewById<TextView>(R.id.tithiCalendarForAll).setTextColor(
                    this.getColor(
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.event2CalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_rounded_bg
                    )
                findViewById<TextView>(R.id.event2CalendarForAll).setTextColor(
                    this.getColor(
                        R.color.colorBlack
                    )
                )
            } else {
                findViewById<TextView>(R.id.nepDayCalendarForLayout).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.nepDateCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.engDateCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.tithiCalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.tithiCalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_rounded_bg
                    )
                findViewById<TextView>(R.id.event2CalendarForAll).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorBlack
                    )
                )
                findViewById<TextView>(R.id.event2CalendarForAll).background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.event_today_rounded_bg
                    )
            }
        }
    }

    /**
     * Builds the drawer list as a header followed by the menu models and sets up the toolbar
     * toggle. The list is typed Any because the adapter mixes Header and NavMenuModel rows.
     */
    private fun prepareNavDrawer(fullMenuList: List<NavMenuModel>) {
        val fullNavigationMenuList = ArrayList<Any>()
        // The header is inserted at index 0, so menu items start at adapter position 1.
        fullNavigationMenuList.add(
            0, Header("name", "Good Morning!", "email", "image", "")
        )
        fullNavigationMenuList.addAll(fullMenuList)
        drawerNavigationAdapter = NavigationDrawerAdapterNotLogIn(
            fullNavigationMenuList, this, this
        )
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mDrawerList).layoutManager = mLayoutManager
        ViewCompat.setNestedScrollingEnabled(findViewById(R.id.mDrawerList), true)
        findViewById<RecyclerView>(R.id.mDrawerList).adapter = drawerNavigationAdapter
        findViewById<RecyclerView>(R.id.mDrawerList).isNestedScrollingEnabled = false
        // The toggle is subclassed to move the main content along with the drawer. For example, a
        // 300 px wide drawer at slideOffset 0.5 shifts the content 150 px to the right.
        val mDrawerToggle: ActionBarDrawerToggle =
            object : ActionBarDrawerToggle(
                this, findViewById(R.id.drawer_layout), findViewById(R.id.toolbar),
                R.string.splash_screen_logo, R.string.app_name
            ) {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    super.onDrawerSlide(drawerView, slideOffset)
                    findViewById<CoordinatorLayout>(R.id.content).translationX =
                        drawerView.width * slideOffset
                }
            }
        // With the built-in indicator off, the toggle draws ic_nav_icon instead, and the toolbar
        // click listener must open the drawer itself from the start edge.
        mDrawerToggle.setDrawerIndicatorEnabled(false)
        mDrawerToggle.setToolbarNavigationClickListener { findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START) }
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_nav_icon)
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(mDrawerToggle)
        // Syncs the toggle icon with the drawer's current open or closed state after the listener
        // is attached.
        mDrawerToggle.syncState()
    }

    /**
     * Dispatches on the exact menuName text from the JSON. A name that matches none of the three
     * cases does nothing.
     */
    override fun onNavigationMenuClicked(menu: NavMenuModel) {
        val item = menu.menuName
        when (item) {
            "Date Converter" -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                this.openDateConverterDialog()
            }
            "Calendar" -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            }
            "Add Notes" ->{
                // Opens the notes list without closing the drawer, unlike the other two entries.
                startActivity(Intent(this,AllNoteListActivity::class.java))
            }
        }
    }

    /**
     * Shows the date converter as a dialog under the tag "dialog".
     */
    private fun openDateConverterDialog() {
        val ft = supportFragmentManager.beginTransaction()
        // Removing any fragment already tagged "dialog" in the same transaction keeps only one
        // dialog shown. Because openAddNotesDialog uses the same tag, either dialog replaces the
        // other.
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Adding to the back stack lets Back dismiss the dialog by popping this transaction.
        ft.addToBackStack(null)
        val dialogFragment: DialogFragment =
            DateConverterDialogFragment()
        dialogFragment.show(ft, "dialog")
    }
    /**
     * Opens the add-note dialog for the given day, passing an empty first argument, the day's
     * eFullDate and this activity as listener. A saved note then returns through
     * onCalendarNoteAddedSuccessFully.
     */
    private fun openAddNotesDialog(monthlyData: MonthsEntity) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialogFragment: DialogFragment =
            AddCalenderNotesFragment.newInstance("",monthlyData.eFullDate,this)
        dialogFragment.show(ft, "dialog")
    }

    /**
     * Called by the drawer adapter; closes every open drawer in the layout.
     */
    override fun closeNavigationDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
    }

    /**
     * Rebinds the drawer rows when the activity comes back into view, for example after returning
     * from the notes list.
     */
    override fun onRestart() {
        super.onRestart()
        drawerNavigationAdapter!!.notifyDataSetChanged()
    }

    /**
     * The fragment reports the shown month and year as text; toInt throws NumberFormatException if
     * either is not a plain integer.
     */
    override fun updateCalenderYearMonthsForEvent(months: String, year: String) {
        updateNotes(months.toInt(),year.toInt())
    }

    /**
     * Reloads the notes for the month of the saved note, so the calendar shows it without a month
     * change.
     */
    override fun onCalendarNoteAddedSuccessFully(nepMonths: Int, nepYear: Int, notesDetail: String) {
        updateNotes(nepMonths,nepYear)
    }

    /**
     * Swaps the observed notes query. Dropping this activity's observers on the old LiveData first
     * stops an earlier month's emissions from overwriting the fragment's notes. Every emission of
     * the new query replaces the fragment's daily notes with a mutable copy of the list.
     */
    private fun updateNotes(months: Int, year: Int){
        monthNotes?.removeObservers(this)
        monthNotes = dashboardViewModel.getNotesForSelectedMonths(months,year)
        // Observing with this activity as lifecycle owner stops delivery while it is stopped and
        // removes the observer when it is destroyed.
        monthNotes!!.observe(
            this,
            Observer<List<DailyNotesEntity>> { frag.updateDailyNotesOnly(
                it.toMutableList()
            )
            })
    }

    /**
     * Opens the day detail screen with the whole MonthsEntity as the "monthlyData" extra; the
     * receiving activity must read it under that key.
     */
    override fun showDayDetail(monthlyData: MonthsEntity) {
        val intent = Intent(this,DayDetailInformationActivity::class.java)
        intent.putExtra("monthlyData",monthlyData)
        startActivity(intent)
    }

    /**
     * Stores the day before opening the dialog, so onLoginSuccess can reopen it for the same day.
     */
    override fun addNewNote(monthlyData: MonthsEntity) {
            Log.d("claendre saved ","saved")
            addNoteMonthlyData = monthlyData
            openAddNotesDialog(monthlyData)
    }

    /**
     * Hides the full-view container and, when a note was requested earlier, reopens the add-note
     * dialog for that stored day.
     */
    override fun onLoginSuccess() {
        findViewById<FrameLayout>(R.id.full_View_container).visibility = View.GONE
        if (addNoteMonthlyData!= null){
            openAddNotesDialog(addNoteMonthlyData!!)
        }
    }
}
