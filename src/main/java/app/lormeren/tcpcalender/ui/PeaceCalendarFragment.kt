/*
 * Shows a calendar view whose data comes from a local database, which is filled from a remote
 * response when it is empty. After the layout is inflated, the fragment registers itself as the
 * view's click listener and observes the view model. An empty database triggers a fetch, a
 * successful parse is inserted, and the database-load signal moves the view to the current year
 * and hides the loading overlay. Loading and failure signals switch between the progress bar and
 * the error text inside that overlay. Date and navigation callbacks from the view come back here
 * and are either passed back to the view or shown as toasts.
 */
package app.lormeren.tcpcalender.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.lormeren.tcpcalender.R
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearWithMonths
import app.lormeren.tcpcalender.listeners.OnCalenderDayClickedListener
import app.lormeren.tcpcalender.vm.CalenderViewModel

@Deprecated("not use")
class PeaceCalendarFragment : Fragment(), OnCalenderDayClickedListener {

    lateinit var customCalendar: PeaceCalendarView
    private val calenderYearData: MutableList<YearWithMonths> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peace_calendar, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists only from this point on, so it is looked up here and not in
        // onCreateView.
        customCalendar = view.findViewById(R.id.custom_calendar)
        customCalendar.initListener(
            this
        )

        // The view model is scoped to this fragment, not to its activity.
        val viewModel = ViewModelProvider(this).get(CalenderViewModel::class.java)

        // Request calendar data when the database holds none yet
        viewModel.getAllDataFromDb()?.observe(viewLifecycleOwner) {
            if(it.isEmpty()) {
                viewModel.getCalenderResponse()
            } else {
                // When rows are already stored, the view goes straight to the current year and no
                // fetch is made.
                customCalendar.setCurrentYear()
            }
        }
        viewModel.calendarLoadingLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<LinearLayout>(R.id.calendarLoading).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.GONE
        }


        viewModel.calendarSuccessLiveData.observe(viewLifecycleOwner) {
            Log.d("Splash", "On parse success")
            // Parsed data is handed to the view model for storage, not given to the view directly.
            viewModel.insertCalenderData(it)
        }
        viewModel.calendarFailureLiveData.observe(viewLifecycleOwner) {
            Log.d("Splash", "On parse Failure : $it")
            // The overlay stays visible, so the error text takes the spinner's place inside it.
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.errorMessage).visibility = View.VISIBLE

        }
        viewModel.dBLoadSuccessLiveData.observe(viewLifecycleOwner) {
            Log.d("Splash", "On dB Load Success "+it)
            customCalendar.setCurrentYear()
            requireView().findViewById<LinearLayout>(R.id.calendarLoading).visibility = View.GONE
        }
    }

    override fun onDateClicked(monthlyData: MonthsEntity) {
        Toast.makeText(requireContext(), "Selected date : ${monthlyData.nFullDate}", Toast.LENGTH_SHORT).show()
    }

    override fun getCalendarData(it: List<MonthsEntity>) {}

    private var arrayPosition = 1
    override fun onPreviousMonthsClicked() {
        // Both directions only refresh the adapter and pass no month, so the view itself tracks
        // which months to show.
        customCalendar.updateCalendarAdapter()
    }

    override fun onNextMonthsClicked() {
        customCalendar.updateCalendarAdapter()
    }

    override fun onCurrentDateSet() {
        Toast.makeText(requireContext(), "Current date set", Toast.LENGTH_SHORT).show()
        customCalendar.getCalendarFromDb()
    }


}
