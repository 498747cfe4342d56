/*
 * Fetches calendar events for a three-year span as soon as the view model is built, parses the
 * JSON reply into event entities, writes them through the events DAO and reports the outcome as a
 * wrapped Response on a LiveData. Screens read stored events through three DAO-backed LiveData
 * getters, which are separate from the network call. The Rx subscription is held in a
 * CompositeDisposable that is cleared together with the view model.
 */
package com.solvonix.theconnectplus.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.lormeren.tcpcalender.dateconverter.Converter
import app.lormeren.tcpcalender.dateconverter.NepaliDate
import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import com.solvonix.theconnectplus.db.events.YearlyEventsDao
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository
import com.solvonix.theconnectplus.ui.main.service.EventsService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import org.json.JSONObject

class EventsViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository, private val eventsService: EventsService,
    private val yearlyEvent : YearlyEventsDao,
    private val sharedPreferenceStorage: SharedPreferenceStorage
) : ViewModel(){

    private val compositeDisposable = CompositeDisposable()
    /**
     * The fetch posts both its success and its error outcome here, so observers tell them apart by
     * the Response state.
     */
    var eventSuccessLiveData : MutableLiveData<Event<Response<ResponseHelper>>> = MutableLiveData()
    var eventFailureLiveData : MutableLiveData<Event<Response<ResponseHelper>>> = MutableLiveData()
    var eventLoadingLiveData : MutableLiveData<Event<Response<ResponseHelper>>> = MutableLiveData()

    /**
     * The fetch runs once per view model instance, so a new request is made only when a new
     * instance is created.
     */
    init {
        getEventsResponse()
    }
    /**
     * These getters read the DAO directly and never start a network fetch.
     */
    fun getTodayEvents(fullDate: String) : LiveData<List<YearlyEventsEntityL>> = yearlyEvent.getTodaysEvents(fullDate)
    fun getEventsFromDb() : LiveData<List<YearlyEventsEntityL>> = yearlyEvent.getEventsData()
    fun getEventsForSpecificMonths(months: String, nepyear:String) : LiveData<List<YearlyEventsEntityL>> = yearlyEvent.getEventsMonthly(months,nepyear)


    /**
     * subscribeOn puts the request, the parsing and the database insert in map on an io thread.
     * Results then arrive on a new background thread, hence postValue. The dates asked are those
     * of the calendar's three BS years: the year before today's, today's and the next.
     */
    private fun getEventsResponse(){
        val converter = Converter()
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; the converter takes the Gregorian year,
        // month and day and returns today's year in its own calendar.
        val year = converter.getNepaliDate(today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH]).saal
        // For a converted year Y, the range starts on month 1, day 1 of Y-1.
        val start = converter.getEnglishDate(year - 1, 1, 1)
        // The range ends on the last day of month 12 of Y+1, with getDaysOf supplying that month's
        // length for year Y+1.
        val end = converter.getEnglishDate(year + 1, 12, NepaliDate().getDaysOf(year + 1, 12))
        // Holding the subscription here lets onCleared stop the request, so no postValue runs
        // after the view model is gone.
        compositeDisposable.add(
                eventsService.getCalendarEventsApi().getEventsResponse(sharedPreferenceStorage.clientId,
                        String.format(Locale.US, "%04d-%02d-%02d", start.year, start.month, start.date),
                        String.format(Locale.US, "%04d-%02d-%02d", end.year, end.month, end.date))
                        .map(::parseEventsResponse)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe({
                            response->
                            // A false result carries the server's message.
                            eventSuccessLiveData.postValue(Event(if (response.status) Response<ResponseHelper>().success(ResponseHelper(true,""))
                                else Response<ResponseHelper>().error(response.message)))
                        },{
                            // Any exception thrown in parseEventsResponse, such as malformed JSON,
                            // ends up here as an error message.
                            throwable ->
                            eventSuccessLiveData.postValue(Event(Response<ResponseHelper>().error(throwable.getRetrofitErrorMessage())))
                        })
        )

    }

    /**
     * This runs on the io thread inside map, so the DAO write happens off the main thread.
     */
    private fun parseEventsResponse(response: String) : ResponseHelper {

        val jsonObject = JSONObject(response)
        // getInt and getString throw if a key is missing, so a reply without response_code, status
        // or message fails the whole stream.
        val response_code = jsonObject.getInt("response_code")
        val status = jsonObject.getString("status")
        val message = jsonObject.getString("message")
        // Only code 200 touches the database; any other code returns false with the server's
        // message and leaves stored events as they are.
        if(response_code==200) {

            val data = jsonObject.getJSONObject("data")
            val eventsArray = data.getJSONArray("events")
            val events_list = mutableListOf<YearlyEventsEntityL>()
            for (i in 0 until eventsArray.length()) {
                val eventObject = eventsArray.getJSONObject(i)

                // A missing field becomes an empty string, so a partial event is still stored
                // instead of being dropped.
                val title: String = if (eventObject.has("title")) eventObject.getString("title") else ""
                val level: String = if (eventObject.has("level")) eventObject.getString("level") else ""
                val date : String = if (eventObject.has("date")) eventObject.getString("date") else ""
                val eng_date : String = if (eventObject.has("eng_date")) eventObject.getString("eng_date") else ""
                val description : String = if (eventObject.has("description")) eventObject.getString("description") else ""
                val nep_year : String = if (eventObject.has("nep_year")) eventObject.getString("nep_year") else ""
                val nep_month : String = if (eventObject.has("nep_month")) eventObject.getString("nep_month") else ""
                val nep_date : String = if (eventObject.has("nep_date")) eventObject.getString("nep_date") else ""
                val to_date : String = if (eventObject.has("to_date")) eventObject.getString("to_date") else ""
                val tithi : String = if (eventObject.has("tithi")) eventObject.getString("tithi") else ""
                val is_holiday : String = if (eventObject.has("is_holiday")) eventObject.getString("is_holiday") else ""

                // Each row is tagged with the userId read at parse time.
                val yearlyEventsEntityL = YearlyEventsEntityL(sharedPreferenceStorage.userId,
                      title,level,date,eng_date,description,nep_year,nep_month,nep_date,to_date,tithi,is_holiday)
                events_list.add(yearlyEventsEntityL)
            }
            // All events from one reply reach the DAO in a single call.
            yearlyEvent.updateEvents(events_list)
            return ResponseHelper(true,
                message)
        }else{
            return ResponseHelper(false,message)
        }

    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but keeps the container usable.
        compositeDisposable.clear()
    }
}
