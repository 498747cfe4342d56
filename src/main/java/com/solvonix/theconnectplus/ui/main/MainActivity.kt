/*
 * Runs the calendar home screen. An embedded LocalCalendarFragment reports the selected date and
 * month through the callbacks this activity overrides, and the activity fills the top card and
 * sends month events and notes back to the fragment. Each date, month or notes query is a LiveData
 * from DashboardViewModel, and the previous one is unobserved before the next is observed, so only
 * the latest selection updates the screen. A navigation drawer is built from a raw JSON menu
 * chosen by user type, with a header taken from stored profile values. Login-flag changes in
 * shared preferences are watched from onCreate until onDestroy.
 */
package com.solvonix.theconnectplus.ui.main

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL
import app.lormeren.tcpcalender.listeners.TodayListener
import app.lormeren.tcpcalender.localcalendar.LocalCalendarFragment
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.NavigationFragmentManager
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity
import com.solvonix.theconnectplus.ui.calendar.CalendarForAllActivity
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalendarNoteSuccessListener
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.AddCalenderNotesFragment
import com.solvonix.theconnectplus.ui.calendar.calendarnotes.allnotes.AllNoteListActivity
import com.solvonix.theconnectplus.ui.calendar.daydetail.DayDetailInformationActivity
import com.solvonix.theconnectplus.ui.dateconverter.DateConverterDialogFragment
import com.solvonix.theconnectplus.ui.main.navigationdrawer.Header
import com.solvonix.theconnectplus.ui.main.navigationdrawer.NavMenuModel
import com.solvonix.theconnectplus.ui.main.navigationdrawer.NavigationDrawerAdapter
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.StaffNoticeActivity
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.NoticeActivity
import com.solvonix.theconnectplus.utils.getDataFromRawJson
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import java.io.InputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject
import timber.log.Timber

/**
 * Acts as the listener for the calendar fragment (through setTodayListener), for the drawer
 * adapter (passed to its constructor) and for note-added results, which refresh the month's notes.
 */
class MainActivity : BaseActivity(),
    TodayListener,
    NavigationDrawerAdapter.NavigationMenuOnClickListener,
    AddCalendarNoteSuccessListener {

    /**
     * Used twice in onCreate, once for DashboardViewModel and once for EventsViewModel, both
     * scoped to this activity.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the user type, the login flag and the header profile values, and is registered for
     * preference changes from onCreate until onDestroy.
     */
    @Inject
    lateinit var sharedPreferenceStorage: SharedPreferenceStorage

    /**
     * Stays null until prepareNavDrawer runs during onCreate; onRestart dereferences it with !! to
     * rebind the drawer rows.
     */
    private var drawerNavigationAdapter: NavigationDrawerAdapter? = null

    /**
     * Holds the fragment already placed in the layout's calendar container, not a newly created
     * instance.
     */
    private lateinit var localCalendarFragment: LocalCalendarFragment
    private lateinit var viewModel: DashboardViewModel
    private lateinit var eventVM: EventsViewModel
    // The queries observed for the shown date and month; a new date or month replaces them.
    private var dateEvents: LiveData<List<YearlyEventsEntityL>>? = null
    private var monthEvents: LiveData<List<YearlyEventsEntityL>>? = null
    private var monthNotes: LiveData<List<DailyNotesEntity>>? = null


    /**
     * Bound to supportFragmentManager and the calendar container in onCreate.
     */
    private lateinit var navigationFragmentManager: NavigationFragmentManager

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.dashboardSubComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The synthetic view references used below (toolbar, main_title, drawer views) resolve
        // only after this layout is set.
        setContentView(R.layout.activity_main)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        main_title.text = getString(R.string.calendar)



        // With the activity as owner, the same ViewModel instance is returned again after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DashboardViewModel::class.java)

        viewModel.afterLogin = true

        eventVM = ViewModelProvider(this, viewModelFactory)
            .get(EventsViewModel::class.java)

        navigationFragmentManager = NavigationFragmentManager().apply {
            fragmentManager = supportFragmentManager
            containerId = R.id.calendar
        }

        // The cast requires the layout to declare a LocalCalendarFragment in R.id.calendar; any
        // other fragment type throws ClassCastException here.
        localCalendarFragment =
            supportFragmentManager.findFragmentById(R.id.calendar) as LocalCalendarFragment

        Timber.d("sharedPreferencesValue ${sharedPreferenceStorage.userAlreadyLoggedIn}")
        // From here on the fragment calls this activity's overridden callbacks to fill the top
        // card and to request month data.
        localCalendarFragment.setTodayListener(this@MainActivity)
        LocalCalendarFragment.newInstance(
            this@MainActivity,
            sharedPreferenceStorage.userAlreadyLoggedIn
        )

        // Paired with unRegisterListener in onDestroy, so the listener stays attached for the
        // whole activity lifetime.
        sharedPreferenceStorage.registerListener(sharedPreferenceChangeListener)

        // Builds the drawer adapter; it must run before onRestart, which assumes the adapter
        // exists.
        getNavigationMenu()

        Timber.d("main acitivity acalled")
        logOut.setOnClickListener(LogOutClickListener(this))

        // The drawer is closed before the settings screen is started.
        settings.setOnClickListener {
            closeNavigationDrawer()
            startActivity(Intent(this@MainActivity, AuthenticationActivity::class.java))
        }

        // A true result starts CalendarForAllActivity as a new task and clears the current one; a
        // false result only shows a toast.
        viewModel.getLogOutSuccessObserver().observe(this, EventObserver {
            if (it) {
                val intent = Intent(this, CalendarForAllActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the task, so Back cannot return to
                // this screen after logout.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                Toast.makeText(this, "Log Out Failed", Toast.LENGTH_SHORT).show()
            }
        })

        // LOADING and ERROR switch the loading overlay; the SUCCESS branch calls eventSuccess,
        // which is empty.
        eventVM.eventSuccessLiveData.observe(this, EventObserver {
            when (it.status) {
                Status.LOADING -> eventLoading()
                Status.SUCCESS -> {
                    Log.d("onCreate: ","inserting in the sucss")
                    eventSuccess()
                }
                // An ERROR status must carry a non-null error, or the !! throws
                // NullPointerException.
                Status.ERROR -> eventError(it.error!!)
            }
        })
    }

    /**
     * Reads a JSON object with a "menus" array whose items hold "menuName" and "menuIcon", and
     * turns each item into a NavMenuModel in file order.
     */
    private fun getNavigationMenu(){
        // Only the exact userType "Institute Admin" gets the admin menu file; every other value,
        // null included, gets the default one.
        val menuJson = if(sharedPreferenceStorage.userType == "Institute Admin") getLocalJson(R.raw.navigation_menu_admin) else getLocalJson(R.raw.navigation_menu)
        val jsonObject = JSONObject(menuJson)
        val jsonArray = jsonObject.getJSONArray("menus")
        val nMenus: MutableList<NavMenuModel> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            val menuObject = jsonArray.getJSONObject(i)
            val fullName = menuObject.getString("menuName")
            val icon = menuObject.getString("menuIcon")

            // menuIcon is a drawable resource name; getIdentifier returns 0 when no drawable has
            // that name.
            val resouceId : Int = resources.getIdentifier(icon, "drawable", packageName)
            nMenus.add(NavMenuModel(fullName, resouceId))
        }
        prepareNavDrawer(nMenus)
    }

    /**
     * Reads a raw resource through getDataFromRawJson and returns its text.
     */
    private fun getLocalJson(fileRes : Int): String {
        val inputStream: InputStream = resources.openRawResource(fileRes)
        val data = getDataFromRawJson(inputStream)

        if(data != null) {
            return data.toString()
        }
        // Used when getDataFromRawJson returns null.
        return "{}"
    }

    /**
     * Missing profile values become empty strings, so Header always gets four non-null strings
     * plus a greeting.
     */
    private fun prepareHeader(): Header {
        val name: String = sharedPreferenceStorage.navDisplayName ?: ""
        val email: String = sharedPreferenceStorage.navDisplayEmail ?: ""
        val imgUrl: String = sharedPreferenceStorage.navDisplayImage ?: ""
        val bgUrl: String = sharedPreferenceStorage.navSchoolImage ?: ""

        val calendar = Calendar.getInstance()
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        // The greeting follows the device's hour of day, for example 14 gives "Good Afternoon!"
        // and 21 gives "Good Night!".
        val salute = when (hourOfDay) {
            in 0..11 -> "Good Morning!"
            in 12..16 -> "Good Afternoon!"
            in 17..20 -> "Good Evening!"
            in 21..23 -> "Good Night!"
            else -> "Good Morning!"
        }
        return Header(name, salute, email, imgUrl, bgUrl)
    }

    /**
     * Puts a Header followed by the menu models into one mixed list, attaches it to mDrawerList,
     * and wires the toolbar toggle to the drawer.
     */
    private fun prepareNavDrawer(
        fullMenuList: MutableList<NavMenuModel>
    ) {
        val myMenuList: MutableList<Any> = ArrayList()
        // The header sits at index 0, so menu items start at index 1 in the adapter.
        myMenuList.add(0, prepareHeader())
        myMenuList.addAll(fullMenuList)


        drawerNavigationAdapter = NavigationDrawerAdapter(
            myMenuList,
            "CustomName", this, this@MainActivity
        )

        val layoutManager = LinearLayoutManager(this@MainActivity)
        mDrawerList.layoutManager = layoutManager
        ViewCompat.setNestedScrollingEnabled(mDrawerList, true)
        mDrawerList.adapter = drawerNavigationAdapter
        mDrawerList.isNestedScrollingEnabled = false
        // The two string resources are the accessibility descriptions the toggle requires for
        // opening and closing.
        val toggle = object : ActionBarDrawerToggle(
            this, drawer_layout, toolbar,
            R.string.splash_screen_logo, R.string.app_name
        ) {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Slides the main content along with the drawer, for example a 300 px drawer at
                // offset 0.5 moves content 150 px.
                content.translationX = drawerView.width * slideOffset
            }
        }
        // With the default indicator off, the custom icon and click listener below handle opening
        // the drawer.
        toggle.isDrawerIndicatorEnabled = false
        toggle.toolbarNavigationClickListener =
            View.OnClickListener { drawer_layout.openDrawer(GravityCompat.START) }
        toggle.setHomeAsUpIndicator(R.drawable.ic_nav_icon)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * Matches the exact menuName text from the JSON file. A name with no branch opens nothing, but
     * the drawer still closes.
     */
    override fun onNavigationMenuClicked(menu: NavMenuModel){
        when(menu.menuName){
            "Date Converter" -> openDateConverterDialog()
            "Notice" -> startActivity(Intent(this, NoticeActivity::class.java))
            "Add Notice" -> startActivity(Intent(this, StaffNoticeActivity::class.java))
            "Add Notes" -> startActivity(Intent(this, AllNoteListActivity::class.java))

        }
        drawer_layout.closeDrawers()
    }

    /**
     * Uses the tag "dialog", which openAddNotesDialog also uses, so opening either dialog removes
     * the other one if it is showing.
     */
    private fun openDateConverterDialog() {
        val ft: FragmentTransaction =
            supportFragmentManager.beginTransaction()

        // Remove any currently-displayed dialog
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Add the transaction to the back stack so the user can
        // navigate back.
        ft.addToBackStack(null)

        val dialogFrag = DateConverterDialogFragment()
        // show adds the dialog to the prepared transaction and commits it, together with the
        // removal and back-stack entry.
        dialogFrag.show(ft, "dialog")
    }

    override fun closeNavigationDrawer() {
        drawer_layout.closeDrawers()
    }

    /**
     * Rebinds the drawer rows when the activity comes back into view.
     */
    override fun onRestart() {
        super.onRestart()
        drawerNavigationAdapter!!.notifyDataSetChanged()
    }


    /**
     * Reacts only to the "pref_user_login" key; changes to any other key are ignored.
     */
    var sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if(key == "pref_user_login") {
            val sharedPreferencesValue = sharedPreferences.getBoolean("pref_user_login", false)
            LocalCalendarFragment.newInstance(
                this@MainActivity,
                sharedPreferences.getBoolean("pref_user_login", sharedPreferencesValue)
            )
        }
    }

    private fun eventSuccess() {
    }

    /**
     * Shows the overlay with the spinner and hides the error view.
     */
    private fun eventLoading() {
        loadingLayout.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    /**
     * Keeps the overlay visible but swaps the spinner for the error view with the given message.
     */
    private fun eventError(error: String) {
        errorMessage.text = error
        loadingLayout.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    /**
     * Finds the MonthsEntity row whose eFullDate equals the given date, in yyyy-MM-dd form, and
     * fills the top card from it. If no row matches, the views keep their previous content.
     */
    override fun updateDataInTopCardViewCalendar(
        nepaliDate: NepaliDate,
        serverDataMutableList: List<MonthsEntity>
    ) {
        val dayFormat = "EEE"
        val datePatternNepal = "EEEE, MMMM dd, yyyy"
        val datePattern = "yyyy-MM-dd"
        val simpleDateFormatDay = SimpleDateFormat(dayFormat, Locale.US)
        // The long form uses the device locale, so names of days and months follow the device
        // language.
        val simpleDateFormatNepal = SimpleDateFormat(datePatternNepal, Locale.getDefault())
        val simpleDateFormat = SimpleDateFormat(datePattern, Locale.getDefault())

        // These parts are zero-padded below to match the stored eFullDate text, for example year
        // 2021, month 3, day 7 becomes "2021-03-07".
        val engYear = nepaliDate.engYear
        val engMonth = nepaliDate.engMonth
        val engDay = nepaliDate.engDay

        // Create a comparable format.
        val engDate: String = if (engMonth <= 9 && engDay >= 10) {
            "$engYear-0$engMonth-$engDay"
        } else if (engMonth >= 10 && engDay <= 9) {
            "$engYear-$engMonth-0$engDay"
        } else if (engMonth <= 9 && engDay <= 9) {
            "$engYear-0$engMonth-0$engDay"
        } else {
            "$engYear-$engMonth-$engDay"
        }
        // If several rows share the date, each one rewrites the same views and the last row wins.
        val selectedList = serverDataMutableList.filter { it.eFullDate == engDate }
        for (data in selectedList) {
            Timber.d("nepDatefull " + data.nFullDate)
            if (engDate == data.eFullDate) { // If the date matches, then set the row.
                // eFullDate must parse as yyyy-MM-dd; the !! turns a null parse result into a
                // NullPointerException.
                val dateObj = simpleDateFormat.parse(data.eFullDate)!!
                // "EEE" is formatted in English, whatever the device locale, as the when below
                // matches the English abbreviations "Sun" to "Sat".
                val day = simpleDateFormatDay.format(dateObj)

                // Format the date name.
                val dayFinal =
                    when (day) {
                        "Sun" -> "\u0906\u0907\u0924\u092c\u093e\u0930"
                        "Mon" -> "\u0938\u094b\u092e\u092c\u093e\u0930"
                        "Tue" -> "\u092E\u0902\u0917\u0932\u092C\u093E\u0930"
                        "Wed" -> "\u092C\u0941\u0927\u092C\u093E\u0930"
                        "Thu" -> "\u092C\u093F\u0939\u093F\u092C\u093E\u0930"
                        "Fri" -> "\u0936\u0941\u0915\u094D\u0930\u092C\u093E\u0930"
                        "Sat" -> "\u0936\u0928\u093f\u092C\u093E\u0930"
                        else -> ""
                    }

                // nFullDate must hold at least three space-separated parts, or the indexing below
                // throws IndexOutOfBoundsException.
                val nepDate = data.nFullDate.split(" ") // To filter date and put into Views.

                Timber.d("nepdate1 " + nepDate[2])
                Timber.d("nepDate " + nepDate[1] + ", " + nepDate[0] + " (" + dayFinal + ")")

                // For parts "A B C", the day view shows "C" and the date view shows "B, A
                // (dayFinal)".
                nepDayMain.text =
                    nepDate[2]
                nepDateMain.text =
                    nepDate[1] + ", " + nepDate[0] + " (" + dayFinal + ")"
                // For example "2021-03-15" appears as "Monday, March 15, 2021" when the device
                // locale is English.
                engDateMain.text =
                    simpleDateFormatNepal.format(simpleDateFormat.parse(data.eFullDate))

                // Replace the events in list.
                getEventForSelectedDate(data.eFullDate, dayFinal)
                Timber.d("descriptiondetails " + data.description)
                // INVISIBLE rather than GONE keeps the tithi's space in the layout when it is
                // empty.
                if (data.tithi.isNotEmpty()) {
                    tithiMain.visibility = View.VISIBLE
                    tithiMain.text = data.tithi
                } else tithiMain.visibility = View.INVISIBLE
            } else {
                Timber.d("not selected")
            }
        }
    }

    /**
     * Does the same card update as updateDataInTopCardViewCalendar, but takes the English date as
     * separate integers and scans every row itself.
     */
    override fun showCurrentMonthWithDateDetailsInTopCardView(
        englishYear: Int,
        englishMonth: Int,
        englishDay: Int,
        serverDataList: List<MonthsEntity>
    ) {
        val dayFormat = "EEE"
        val datePatternNepal = "EEEE, MMMM dd, yyyy"
        val datePattern = "yyyy-MM-dd"
        val simpleDateFormatDay = SimpleDateFormat(dayFormat, Locale.US)
        val simpleDateFormatNepal = SimpleDateFormat(datePatternNepal, Locale.getDefault())
        val simpleDateFormat = SimpleDateFormat(datePattern, Locale.getDefault())
        // Padding example: month 11 and day 4 take the second branch and give "2021-11-04".
        val engDate: String = if (englishMonth <= 9 && englishDay >= 10) {
            "$englishYear-0$englishMonth-$englishDay"
        } else if (englishMonth >= 10 && englishDay <= 9) {
            "$englishYear-$englishMonth-0$englishDay"
        } else if (englishMonth <= 9 && englishDay <= 9) {
            "$englishYear-0$englishMonth-0$englishDay"
        } else {
            "$englishYear-$englishMonth-$englishDay"
        }
        // Each matching row rewrites the card, so with duplicates the last match is shown.
        for (i in serverDataList.indices) {
            if (engDate == serverDataList[i].eFullDate) { // If the date matches, then set the row.
                val dateObj = simpleDateFormat.parse(serverDataList[i].eFullDate)!!
                val day = simpleDateFormatDay.format(dateObj)

                // Format the date name.
                val dayFinal =
                    when (day) {
                        "Sun" -> "\u0906\u0907\u0924\u092c\u093e\u0930"
                        "Mon" -> "\u0938\u094b\u092e\u092c\u093e\u0930"
                        "Tue" -> "\u092E\u0902\u0917\u0932\u092C\u093E\u0930"
                        "Wed" -> "\u092C\u0941\u0927\u092C\u093E\u0930"
                        "Thu" -> "\u092C\u093F\u0939\u093F\u092C\u093E\u0930"
                        "Fri" -> "\u0936\u0941\u0915\u094D\u0930\u092C\u093E\u0930"
                        "Sat" -> "\u0936\u0928\u093F\u092C\u093E\u0930"
                        else -> ""
                    }

                // Get the current date Text.
                val nepDate = serverDataList[i].nFullDate.split(" ") // To filter date and put into Views.

                Timber.d("nepdatecalendra " + nepDate[2])
                nepDayMain.text =
                    nepDate[2]
                nepDateMain.text =
                    nepDate[1] + ", " + nepDate[0] + " (" + dayFinal + ")"
                engDateMain.text =
                    simpleDateFormatNepal.format(simpleDateFormat.parse(serverDataList[i].eFullDate)!!)
                // Also starts observing that date's events, which colors the card's date views.
                getEventForSelectedDate(serverDataList[i].eFullDate, dayFinal)

                // If tithi is not empty, then set the tithi.
                if (serverDataList[i].tithi.isNotEmpty()) {
                    // The text is set before the view is made visible.
                    tithiMain.text = serverDataList[i].tithi
                    tithiMain.visibility = View.VISIBLE
                } else {
                    tithiMain.visibility = View.INVISIBLE
                }
            } else {
                Timber.d("not selected")
            }
        }
    }

    /**
     * Replaces the date's events observer with a new query and, on each delivery, rebuilds one
     * TextView per event. It then colors the card red or black depending on the holiday rule.
     * dayFinal is compared with the exact string that the "Sat" branch produces above.
     */
    private fun getEventForSelectedDate(engDate: String, dayFinal: String) {
        // The observer clears eventViewsMain before adding views, so a repeated delivery replaces
        // the event list instead of appending to it.
        dateEvents?.removeObservers(this)
        // Each call creates a new LiveData, so the old one must be unobserved first or it would
        // keep redrawing the list.
        dateEvents = viewModel.getEventsForSpecificDate(engDate)
        dateEvents!!.observe(this, Observer { eventList ->
            Timber.d("evenlistdata $eventList")
            eventViewsMain.removeAllViews()
            // An empty list hides the container but keeps its space.
            if (eventList.isNotEmpty()) eventViewsMain.visibility = View.VISIBLE else eventViewsMain.visibility = View.INVISIBLE
            for (eventItem in eventList) {
                val newEventTextView = TextView(this)
                // A blank level shows only the title; otherwise the text reads "level : title".
                if (eventItem.level.isBlank()) newEventTextView.text = eventItem.title
                else {
                    newEventTextView.text = eventItem.level + " : " + eventItem.title
                    Timber.d("getting text " + eventItem.level + " : " + eventItem.title)
                }
                // Each view takes the event's id as its view id.
                newEventTextView.id = eventItem.id
                newEventTextView.setTextColor(Color.BLACK)
                newEventTextView.gravity = Gravity.CENTER
                newEventTextView.textSize = 11f // Event Text Size.
                // If it is holiday make background of event in red.
                if (eventList[0].isHoliday == "Yes" || dayFinal == "\u0936\u0928\u093f\u092c\u093e\u0930") {
                    // The rounded backgrounds are set only on API 21 and above; older devices keep
                    // the default background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        newEventTextView.background = ContextCompat.getDrawable(this, R.drawable.event_today_holiday_rounded_bg)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        newEventTextView.background = ContextCompat.getDrawable(this, R.drawable.event_today_rounded_bg)
                    }
                }
                newEventTextView.typeface = ResourcesCompat.getFont(
                    this,
                    R.font.segoe_ui
                )
                // Padding and the margin below are raw pixel values, not dp.
                newEventTextView.setPadding(42, 10, 42, 10) // Padding inside the textView.
                // For example, a display 1080 px wide gives a width of 756 px for each event view.
                val width = this.windowManager!!.defaultDisplay.width * 7 / 10 // 70% of the width.
                val lineParam = LinearLayout.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Adds 25 px of space below each event view.
                lineParam.bottomMargin = 25 // To set margin between the events TextViews.
                newEventTextView.layoutParams = lineParam
                eventViewsMain.addView(newEventTextView)
            }

            // The holiday test reads only the first event's isHoliday value, and a Saturday also
            // counts as a holiday.
            if (eventList.isNotEmpty()) {

                // Color the date views by the holiday state of the events.
                when (eventList[0].isHoliday == "Yes" || dayFinal == "\u0936\u0928\u093f\u092c\u093e\u0930") {
                    // Black text and the plain tithi background undo any red left over from a
                    // previously shown date.
                    false -> {
                        // Reset all views to Black.
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                                nepDayMain.setTextColor(this.getColor(R.color.colorBlack))
                                nepDateMain.setTextColor(this.getColor(R.color.colorBlack))
                                engDateMain.setTextColor(this.getColor(R.color.colorBlack))
                            }
                            else -> {
                                nepDayMain.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.colorBlack
                                    )
                                )
                                nepDateMain.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.colorBlack
                                    )
                                )
                                engDateMain.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.colorBlack
                                    )
                                )
                            }
                        }
                        // Gives the tithi the same plain background the event views use.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tithiMain.background = ContextCompat.getDrawable(this, R.drawable.event_today_rounded_bg)
                        }
                    }
                    else -> { // If the event day is Holiday, then set it to Red.
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                                nepDayMain.setTextColor(this.getColor(R.color.redText))
                                nepDateMain.setTextColor(this.getColor(R.color.redText))
                                engDateMain.setTextColor(this.getColor(R.color.redText))
                            }
                            else -> {
                                nepDayMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                                nepDateMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                                engDateMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tithiMain.background = ContextCompat.getDrawable(this, R.drawable.event_today_holiday_rounded_bg)
                        }
                    }
                }
            } else {

                // Without events, only Saturday is shown as a holiday.
                if (dayFinal == "\u0936\u0928\u093f\u092c\u093e\u0930") {
                    // Both branches set the same color resource; API 23 and above calls
                    // Context.getColor directly.
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                            nepDayMain.setTextColor(this.getColor(R.color.redText))
                            nepDateMain.setTextColor(this.getColor(R.color.redText))
                            engDateMain.setTextColor(this.getColor(R.color.redText))
                        }
                        else -> {
                            nepDayMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                            nepDateMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                            engDateMain.setTextColor(ContextCompat.getColor(this, R.color.redText))
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tithiMain.background = ContextCompat.getDrawable(this, R.drawable.event_today_holiday_rounded_bg)
                    }
                } else {
                    // Reset all views to Black.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        nepDayMain.setTextColor(this.getColor(R.color.colorBlack))
                        nepDateMain.setTextColor(this.getColor(R.color.colorBlack))
                        engDateMain.setTextColor(this.getColor(R.color.colorBlack))
                    } else {
                        nepDayMain.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                        nepDateMain.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                        engDateMain.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tithiMain.background = ContextCompat.getDrawable(this, R.drawable.event_today_rounded_bg)
                    }
                }
            }
        })
    }

    /**
     * Detaches the preference listener registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedPreferenceStorage.unRegisterListener(sharedPreferenceChangeListener)
    }

    /**
     * Swaps the month events observer for the new month and year. Each delivery pushes the events
     * into the fragment and then reloads that month's notes.
     */
    override fun updateCalenderYearMonthsForEvent(months: String, year: String) {
        monthEvents?.removeObservers(this)
        monthEvents = viewModel.getEventsForSpecificMonths(months, year)
        monthEvents!!.observe(this, Observer {
            Log.d(TAG, "updateCalenderYearMonthsForEventdatafr: $it")
            localCalendarFragment.setMonthlyEventData(it.toMutableList())
            // months and year must be decimal integer strings, otherwise toInt throws
            // NumberFormatException.
            updateNotes(months.toInt(), year.toInt())
        })
    }

    /**
     * Reloads the notes of the month the note was added to, using the same path as a month change.
     */
    override fun onCalendarNoteAddedSuccessFully(nepMonths: Int, nepYear: Int, notesDetail: String) {
        Log.d(TAG, "onCalendarNoteAddedSuccessFully: $nepMonths")
        Log.d(TAG, "onCalendarNoteAddedSuccessFully: $nepYear")
        updateNotes(nepMonths, nepYear)

    }

    /**
     * Replaces any earlier notes observer, so only the latest month's notes reach the fragment.
     */
    private fun updateNotes(nepMonths: Int, nepYear: Int) {

        monthNotes?.removeObservers(this)
        monthNotes = viewModel.getNotesForSelectedMonths(nepMonths, nepYear)
        monthNotes!!.observe(this, Observer {
            // The observed list is copied into a new ArrayList before it is handed to the
            // fragment.
            localCalendarFragment.updateDailyNotesOnly(ArrayList(it))
        })
    }

    /**
     * Opens the day detail screen for the tapped row.
     */
    override fun showDayDetail(monthlyData: MonthsEntity) {
        val intent = Intent(this, DayDetailInformationActivity::class.java)
        // The row is sent under the key "monthlyData", and the cast throws ClassCastException if
        // MonthsEntity is not Serializable.
        intent.putExtra("monthlyData", monthlyData as Serializable)
        startActivity(intent)
    }

    /**
     * Opens the add-note dialog for the chosen day.
     */
    override fun addNewNote(monthlyData: MonthsEntity) {
        Log.d(TAG, "addNewNote: " + monthlyData.tithi)
        openAddNotesDialog(monthlyData)
    }

    /**
     * Uses the same "dialog" tag and back-stack handling as openDateConverterDialog, so the two
     * dialogs replace each other.
     */
    private fun openAddNotesDialog(monthlyData: MonthsEntity) {
        val ft: FragmentTransaction =
            supportFragmentManager.beginTransaction()

        // Remove any currently-displayed dialog
        val prev: Fragment? = supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Add the transaction to the back stack so the user can
        // navigate back.
        ft.addToBackStack(null)

        // Passes an empty first argument, the day's eFullDate and this activity.
        val dialogFrag = AddCalenderNotesFragment.newInstance("", monthlyData.eFullDate, this@MainActivity)
        dialogFrag.show(ft, "dialog")
    }

    /**
     * TAG is the log tag for the Log.d calls in this class.
     */
    companion object{
        var TAG = "mainacitivity"
    }
}
