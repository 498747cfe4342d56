/*
 * Fetches calendar data from the API, parses it into year and day entities, stores the three-year
 * calendar in the Room DAOs and exposes both stored and freshly fetched data to the UI through
 * LiveData. getCalenderResponse downloads previous, current and next year arrays, runs each
 * through parseYearlyData and hands the merged result to insertCalenderData, which writes off the
 * main thread and then signals success. getMonthlyCalenderData fetches one month and publishes it
 * directly without touching the database. Each flow has its own trio of loading, success and
 * failure LiveData, and every callback writes those values on the main thread.
 */
package app.lormeren.tcpcalender.vm

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.lormeren.tcpcalender.PeaceCalendar
import app.lormeren.tcpcalender.api.ApiClient
import app.lormeren.tcpcalender.api.CalenderApi
import app.lormeren.tcpcalender.db.MonthsDao
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearDao
import app.lormeren.tcpcalender.db.YearEntity
import app.lormeren.tcpcalender.db.YearWithMonths
import app.lormeren.tcpcalender.model.YearMonthsModel

import com.google.gson.JsonParseException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DemoPeaceCalendarVM : ViewModel() {
    /**
     * Both DAOs are null when PeaceCalendar.database is null; every database call then does
     * nothing, and the read methods return null instead of LiveData.
     */
    private val yearDb: YearDao? = PeaceCalendar.database?.yearDao()
    private val monthsDb: MonthsDao? = PeaceCalendar.database?.monthsDao()
    /**
     * The first three LiveData fields report the three-year fetch and store flow. Success is set
     * only after the database insert finishes, not when the response arrives.
     */
    var calendarSuccessLiveData = MutableLiveData<Boolean>()
    var calendarFailureLiveData = MutableLiveData<String>()
    var calendarLoadingLiveData = MutableLiveData<Boolean>()

    /**
     * These three report getMonthlyCalenderData. Success carries the parsed month itself, since
     * that flow never writes to the database.
     */
    var monthlyDataFetchSuccessLiveData = MutableLiveData<YearMonthsModel>()
    var monthlyDataFetchFailureLiveData = MutableLiveData<String>()
    var monthlyDataLoadingLiveData = MutableLiveData<Boolean>()


    /**
     * Returns the DAO's observable query, so observers get new values whenever insertCalenderData
     * writes more rows.
     */
    fun getAllDataFromDb(): LiveData<List<YearWithMonths>>? {
        return yearDb?.getYearData()
    }


    /**
     * Builds the query argument by joining year and month with a single space and wrapping the
     * result in percent signs. For example, year "2080" and month "05" become "%2080 05%".
     */
    fun getAllDataFromDbForParticularYearAndMonth(
        year: String,
        month: String
    ): LiveData<List<MonthsEntity>>? {
        Log.d("DemoPeaceCalendarVM", "$year $month")
        Log.d("DemoPeaceCalendarVM", "%$year$month%")

        return monthsDb?.getParticularMonthsData("%$year $month%")
    }





    /**
     * Inserts all years before all months in one background callable. An exception from either
     * insert goes to the error branch, and nothing after it runs.
     */
    fun insertCalenderData(list: YearMonthsModel) {
        Log.d("insert alled ", "called")
        Single.fromCallable {
            Log.d("insert alled ", "data inserted called")
            yearDb?.insertAll(list.yearList)
            monthsDb?.insertAll(list.monthsList)

            Log.d(TAG, "insertCalenderData: ${list.monthsList}")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            calendarSuccessLiveData.value = true
        }, { error ->
            Log.d("Splash", "On dB Load Failure ${error.localizedMessage}")
            calendarFailureLiveData.value = error.localizedMessage
        })
    }

    /**
     * showLoading only decides whether loading is turned on. Both callbacks always turn it off, so
     * a silent refresh can still reset a spinner shown elsewhere.
     */
    fun getCalenderResponse(showLoading: Boolean) {
        if (showLoading) calendarLoadingLiveData.value = true
        val api = ApiClient.getClientForString().create(CalenderApi::class.java)
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // LiveData values below are set directly.
        api.getThreeYearCalenderResponse().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Loading is cleared before parsing, so it is already false if a parse error
                // follows.
                calendarLoadingLiveData.value = false
                try {
                    // A non-2xx response or an empty body has a null body here. The resulting
                    // exception is caught below and reported through calendarFailureLiveData.
                    val response = response.body()!!
                    val jsonObject = JSONObject(response)
                    Log.d("View model", "Start Year parse")
                    // The JSON response_code decides success, not the HTTP status. A missing key
                    // throws JSONException, which lands in the catch.
                    val responseCode = jsonObject.getInt("response_code")
                    Log.d("Viewm model TAG", "onResponse: $jsonObject")
                    // The returned value is discarded, but the call still throws when "status" is
                    // absent, so that key is required.
                    jsonObject.getString("status")
                    if (responseCode == 200) {
                        val data = jsonObject.getJSONObject("data")
                        val years: MutableList<YearEntity> = ArrayList()
                        val monthDetails: MutableList<MonthsEntity> = ArrayList()
                        Log.d("View model", "Response 1")
                        // The "previous", "current" and "next" arrays are all required. A missing
                        // one aborts the whole batch before anything is inserted.
                        val previousArray: JSONArray = data.getJSONArray("previous")
                        Log.d("View model", "Response 2")
                        val previousYear: YearMonthsModel =
                            parseYearlyData(previousArray)
                        Log.d("View model", "Response 3")
                        // Rows are appended in the order previous, current, next, so the lists
                        // passed to insert keep that chronological order.
                        years.addAll(previousYear.yearList)
                        monthDetails.addAll(previousYear.monthsList)

                        val currentArray: JSONArray = data.getJSONArray("current")
                        val currentYear: YearMonthsModel =
                            parseYearlyData(currentArray)
                        years.addAll(currentYear.yearList)
                        monthDetails.addAll(currentYear.monthsList)

                        val nextArray: JSONArray = data.getJSONArray("next")
                        val nextYear: YearMonthsModel =
                            parseYearlyData(nextArray)
                        years.addAll(nextYear.yearList)
                        monthDetails.addAll(nextYear.monthsList)
                        // The insert runs asynchronously, so calendarSuccessLiveData is set later,
                        // when insertCalenderData finishes.
                        insertCalenderData(YearMonthsModel(years, monthDetails))


                        Log.d("database month res", "database month  : $monthDetails")
                        Log.d("database month res", "database year list  : $years")
                    } else {
                        // A non-200 response_code posts the fixed text "message", not any text
                        // from the server.
                        calendarFailureLiveData.value = "message"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    calendarFailureLiveData.value = e.localizedMessage
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                calendarLoadingLiveData.value = false
                calendarFailureLiveData.value = t.localizedMessage
                Log.d("View model", "On Response Failure : ${t.localizedMessage}")
            }
        })


    }

    /**
     * Each element of dataArray is treated as one month, holding a weeks array of days. The result
     * holds one YearEntity per element and one MonthsEntity per day.
     */
    @Throws(JSONException::class)
    fun parseYearlyData(dataArray: JSONArray): YearMonthsModel {
        val years: MutableList<YearEntity> = ArrayList()
        Log.d("View model", "parseYearlyData 1")
        val monthDetails: MutableList<MonthsEntity> = ArrayList()
        try {
            // i + 1 becomes the 1-based position of the month within this array and is stored on
            // both the year and the day entities.
            for (i in 0 until dataArray.length()) {
                Log.d("", "parseYearlyData 2")
                val monthData: JSONObject = dataArray.getJSONObject(i)
                Log.d("View model", "parseYearlyData 2")
                // Missing month-level keys fall back to "" for strings and 0 for year, so a month
                // without "year" gets key "0" + month.
                val month: String =
                    if (monthData.has("month")) monthData.getString("month") else ""
                val year: Int = if (monthData.has("year")) monthData.getInt("year") else 0
                val start_month: String =
                    if (monthData.has("start_month")) monthData.getString("start_month") else ""
                val end_month: String =
                    if (monthData.has("end_month")) monthData.getString("end_month") else ""
                val eYear: String =
                    if (monthData.has("eyear")) monthData.getString("eyear") else ""
                // The composite key is the year digits followed by the month text. For example,
                // year 2080 and month "03" give "208003", and that key links the day rows to this
                // year row.
                val currentYear = YearEntity(
                    (year.toString() + month), year, month, i + 1,
                    start_month,
                    end_month,
                    eYear
                )
                years.add(currentYear)
                // "weeks" is required. Its absence throws JSONException out of this method, as
                // @Throws declares, and the exception is handled by the caller's catch.
                val weeks: JSONArray = monthData.getJSONArray("weeks")
                for (j in 0 until weeks.length()) {
                    val week: JSONObject = weeks.getJSONObject(j)
                    val days: JSONArray = week.getJSONArray("days")
                    for (k in 0 until days.length()) {
                        val day: JSONObject = days.getJSONObject(k)
                        val dayNum: Int
                        val isOtherMonth: Boolean
                        // Days belonging to a neighbouring month carry their number under
                        // "dayOtherMonth" and are flagged as such. Otherwise "day" must be
                        // present.
                        if (day.has("dayOtherMonth")) {
                            dayNum = day.getInt("dayOtherMonth")
                            isOtherMonth = true
                        } else {
                            dayNum = day.getInt("day")
                            isOtherMonth = false
                        }
                        // en_day, nep_day and eng_date are required for every day. The remaining
                        // day fields default to "" when absent.
                        val enDay: Int = day.getInt("en_day")
                        val nepDate: String = day.getString("nep_day")
                        val engDate: String = day.getString("eng_date")
                        val tithi: String = if (day.has("tithi")) day.getString("tithi") else ""
                        val isHoliday: String =
                            if (day.has("is_holiday")) day.getString("is_holiday") else ""
                        val description: String =
                            if (day.has("description")) day.getString("description") else ""
                        val attachment: String =
                            if (day.has("attachment")) day.getString("attachment") else ""
                        val currentMonth = MonthsEntity(
                            dayNum,
                            enDay, nepDate, engDate, isOtherMonth,
                            (year.toString() + month), i + 1, year,
                            tithi,
                            description,
                            attachment,
                            isHoliday
                        )
                        monthDetails.add(currentMonth)
                        Log.d(
                            "monthsList data res",
                            "On monthsList database added  : $monthDetails"
                        )
                    }
                }
            }
            return YearMonthsModel(
                years,
                monthDetails
            )
        } catch (e: JsonParseException) {
            e.printStackTrace()
            return YearMonthsModel(
                years,
                monthDetails
            )
        }

    }


    /**
     * Unlike the three-year flow, the response "data" is a single month object, not an array. The
     * parsed result is only published, never stored.
     */
    fun getMonthlyCalenderData(year: String, months: String) {
        // Loading is always shown, and each exit path of onResponse and onFailure clears it again.
        monthlyDataLoadingLiveData.value = true

        val api = ApiClient.getClientForString().create(CalenderApi::class.java)
        api.getSelectedMonthsResponse(year, months).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                try {
                    Log.d("View model", "Start Year parse")
                    val response = response.body()!!
                    val jsonObject = JSONObject(response)
                    Log.d("Viewm model selected", "onResponse: $jsonObject")
                    val responseCode = jsonObject.getInt("response_code")
                    jsonObject.getString("status")
                    if (responseCode == 200) {
                        val data = jsonObject.getJSONObject("data")
                        val years: MutableList<YearEntity> = ArrayList()
                        val monthDetails: MutableList<MonthsEntity> = ArrayList()

                        try {
                            Log.d("View model", "parseYearlyData 2")
                            val month: String =
                                if (data.has("month")) data.getString("month") else ""
                            // The same defaults as in parseYearlyData apply: an absent "year"
                            // gives 0, and absent strings give "".
                            val year: Int = if (data.has("year")) data.getInt("year") else 0
                            val start_month: String =
                                if (data.has("start_month")) data.getString("start_month") else ""
                            val end_month: String =
                                if (data.has("end_month")) data.getString("end_month") else ""
                            val eYear: String =
                                if (data.has("eyear")) data.getString("eyear") else ""

                            // The position is fixed at 1 because this response holds exactly one
                            // month.
                            val currentYear = YearEntity(
                                (year.toString() + month), year, month, 1,
                                start_month,
                                end_month,
                                eYear

                            )
                            years.add(currentYear)

                            val weeks: JSONArray = data.getJSONArray("weeks")
                            for (j in 0 until weeks.length()) {
                                val week: JSONObject = weeks.getJSONObject(j)
                                val days: JSONArray = week.getJSONArray("days")
                                for (k in 0 until days.length()) {
                                    val day: JSONObject = days.getJSONObject(k)
                                    val dayNum: Int
                                    val isOtherMonth: Boolean
                                    if (day.has("dayOtherMonth")) {
                                        dayNum = day.getInt("dayOtherMonth")
                                        isOtherMonth = true
                                    } else {
                                        dayNum = day.getInt("day")
                                        isOtherMonth = false
                                    }
                                    val enDay: Int = day.getInt("en_day")
                                    val nepDate: String = day.getString("nep_day")
                                    val engDate: String = day.getString("eng_date")
                                    val tithi: String =
                                        if (day.has("tithi")) day.getString("tithi") else ""
                                    val isHoliday: String =
                                        if (day.has("is_holiday")) day.getString("is_holiday")
                                        else ""
                                    val description: String =
                                        if (day.has("description")) day.getString("description")
                                        else ""
                                    val attachment: String =
                                        if (day.has("attachment")) day.getString("attachment")
                                        else ""
                                    val currentMonth = MonthsEntity(
                                        dayNum,
                                        enDay, nepDate, engDate, isOtherMonth,
                                        (year.toString() + month), 1, year,
                                        tithi,
                                        description,
                                        attachment,
                                        isHoliday
                                    )
                                    monthDetails.add(currentMonth)
                                }
                            }
                            // Loading is cleared before success is posted, so observers of both
                            // see a consistent state.
                            monthlyDataLoadingLiveData.value = false

                            monthlyDataFetchSuccessLiveData.value =
                                YearMonthsModel(years, monthDetails)
                        } catch (e: JsonParseException) {
                            e.printStackTrace()
                            monthlyDataLoadingLiveData.value = false

                        }

                        Log.d("View model", "On parse success")
                    } else {
                        monthlyDataLoadingLiveData.value = false
                        // As in the three-year flow, a non-200 response_code posts the literal
                        // "message".
                        monthlyDataFetchFailureLiveData.value = "message"
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("View model", "On parse Failure : ${e.localizedMessage}")
                    monthlyDataLoadingLiveData.value = false
                    monthlyDataFetchFailureLiveData.value = e.localizedMessage
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                monthlyDataLoadingLiveData.value = false
                monthlyDataFetchFailureLiveData.value = t.localizedMessage
                Log.d("View model", "On Response Failure : ${t.localizedMessage}")
            }
        })
    }
    /**
     * TAG is used only by the insert log message.
     */
    companion object {
        var TAG = "Deomo peace caldender"
    }
}
