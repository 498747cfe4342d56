/*
 * Fetches a three-year calendar as a raw JSON string, turns its previous, current and next arrays
 * into year rows and day rows, and stores them through the Room DAOs. doWork makes the request
 * synchronously, sends each array through parseYearlyData, merges the three results in that order
 * and hands them to insertCalenderData. Network errors, failed HTTP replies, a response_code other
 * than 200 and parse exceptions all return Result.retry, until the attempt limit turns later runs
 * into failure.
 */
package app.lormeren.tcpcalender.worker

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.lormeren.tcpcalender.PeaceCalendar
import app.lormeren.tcpcalender.api.ApiClient
import app.lormeren.tcpcalender.api.CalenderApi
import app.lormeren.tcpcalender.db.MonthsDao
import app.lormeren.tcpcalender.db.MonthsEntity
import app.lormeren.tcpcalender.db.YearDao
import app.lormeren.tcpcalender.db.YearEntity
import app.lormeren.tcpcalender.model.YearMonthsModel

import com.google.gson.JsonParseException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EventSubmitWorker(
    var appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

     /**
      * Both DAOs are read once, when the worker is built; if PeaceCalendar.database is null then,
      * both stay null and insertCalenderData stores nothing.
      */
     private val yearDb: YearDao? = PeaceCalendar.database?.yearDao()
     private val monthsDb: MonthsDao? = PeaceCalendar.database?.monthsDao()

    override fun doWork(): Result {
        Log.d(TAG, "Worker Called")

        // runAttemptCount starts at 0, so attempts 0 to 20 run normally and the 22nd run fails
        // without calling the API.
        if (runAttemptCount > 20) {
            return Result.failure()
        }

        val apiInterface = ApiClient.getClientForString().create(CalenderApi::class.java)
        val call = apiInterface.getThreeYearCalenderResponse()
        // execute blocks until the HTTP exchange ends, which is allowed because Worker runs doWork
        // off the main thread; any exception here, such as a lost connection, schedules a retry.
        val response = try { call.execute() } catch (ex: Exception) { ex.printStackTrace(); return Result.retry() }

        if(response.isSuccessful) {
            try {
                // A null body makes the !! throw, and the surrounding catch turns that into a
                // retry.
                val data = JSONObject(response.body()!!)
                Log.d("View model", "Start Year parse")
                val responseCode = data.getInt("response_code")
                Log.d("Viewm model TAG", "onResponse: $data")
                // The value is discarded, but getString still throws when "status" is absent, so
                // such a response is retried.
                data.getString("status")
                if (responseCode == 200) {

                    val responseData = data.getJSONObject("data")

                    val yearList: MutableList<YearEntity> = ArrayList()
                    val monthsList: MutableList<MonthsEntity> = ArrayList()

                    Log.d("View model", "Response 1")
                    // getJSONArray throws when a key is absent, so previous, current and next must
                    // all be present or the whole run is retried.
                    val previousData = responseData.getJSONArray("previous")

                    Log.d("View model", "Response 2")
                    val yearMonths = parseYearlyData(previousData)

                    Log.d("View model", "Response 3")
                    yearList.addAll(yearMonths.yearList)
                    monthsList.addAll(yearMonths.monthsList)


                    val currentData = responseData.getJSONArray("current")

                    //specifically for current year
                    val cYearMonths = parseYearlyData(currentData)
                    yearList.addAll(cYearMonths.yearList)
                    monthsList.addAll(cYearMonths.monthsList)


                    val nextData = responseData.getJSONArray("next")
                    val nYearMonths = parseYearlyData(nextData)


                    yearList.addAll(nYearMonths.yearList)
                    monthsList.addAll(nYearMonths.monthsList)

                    // Rows are written only after all three arrays parsed, so a parse failure
                    // leaves the database unchanged by this run.
                    insertCalenderData(
                        YearMonthsModel(
                            yearList = yearList,
                            monthsList = monthsList
                        )
                    )

                    Log.d("database month res", "database month  : " + monthsList)
                    Log.d("database month res", "database year list  : " + yearList)
                    return Result.success()

                }
                // Reached when the body parsed but response_code is not 200, for example 500
                // inside an HTTP 200 reply.
                return Result.retry()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return Result.retry()
            }
        } else {
            // API call failed
            return Result.retry()
        }

    }


    /*
 * Parse Yearly data
 * */
    @Throws(JSONException::class)
    private fun parseYearlyData(dataArray: JSONArray): YearMonthsModel {
        // Each element of dataArray is one month, giving one YearEntity plus one MonthsEntity per
        // day cell across its weeks, e.g. 5 weeks of 7 days give 1 year row and 35 day rows.
        val yearList: MutableList<YearEntity> = ArrayList()
        Log.d("View model", "parseYearlyData 1")
        val monthsList: MutableList<MonthsEntity> = ArrayList()
        // Only Gson's JsonParseException is caught here; org.json errors, such as a missing
        // "weeks" key, are JSONException and propagate to doWork, which retries.
        try {
            var monthPos = 0
            //month loop
            for (m in 0 until dataArray.length()) {
                Log.d("View model", "parseYearlyData 2")
                val monthData = dataArray.getJSONObject(m)

                Log.d("View model", "parseYearlyData 2")

                // A missing month becomes "" and a missing year 0, so an id still forms, e.g. year
                // 2080 without a month gives "2080".
                val month =
                    if (monthData.has("month")) monthData.getString("month") else ""
                val year = if (monthData.has("year")) monthData.getInt("year") else 0

                val startMonth = if (monthData.has("start_month")) monthData.getString("start_month") else ""
                val endMonth = if (monthData.has("end_month")) monthData.getString("end_month") else ""
                val eyear = if (monthData.has("eyear")) monthData.getString("eyear") else ""

                // monthPos is the 1-based position in this array, not a value from the JSON: the
                // first element gets 1, the twelfth 12.
                monthPos = m + 1
                // The id joins year and month, e.g. 2080 and "A" give "2080A"; two entries with
                // the same year and month share one id.
                val yearEntity = YearEntity(
                    id = year.toString() + month, year =
                    year, months = month, monthsId = monthPos, engStartMonths = startMonth,
                    engEndMonths = endMonth,
                    engYear = eyear
                )
                yearList.add(yearEntity)

                val weeks = monthData.getJSONArray("weeks")

                for (w in 0 until weeks.length()) {
                    val week = weeks.getJSONObject(w)
                    val days = week.getJSONArray("days")

                    for (d in 0 until days.length()) {
                        val day = days.getJSONObject(d)
                        var mDay = 0
                        var isOtherMonth = false
                        // A cell carrying dayOtherMonth instead of day is kept but flagged
                        // isOtherMonth.
                        if (day.has("dayOtherMonth")) {
                            mDay = day.getInt("dayOtherMonth")
                            isOtherMonth = true
                        } else {
                            // Each cell needs day or dayOtherMonth, and en_day, nep_day and
                            // eng_date are read unconditionally, so a missing one throws.
                            mDay = day.getInt("day")
                        }

                        val enDay = day.getInt("en_day")
                        val nepDay = day.getString("nep_day")
                        val engDate = day.getString("eng_date")
                        val tithi =  if (day.has("tithi")) day.getString("tithi") else ""
                        val is_holiday =  if (day.has("is_holiday")) day.getString("is_holiday") else ""
                        val description = if (day.has("description")) day.getString("description") else ""
                        val attachment = if (day.has("attachment")) day.getString("attachment") else ""
                        // In MonthsEntity, nepMonths gets this position and yearReferenceId gets
                        // the year+month key.
                        // Create MonthsEntity and add to monthsList
                        val monthsEntity = MonthsEntity(
                            nDate = mDay,
                            eDate = enDay,
                            nFullDate = nepDay,
                            eFullDate = engDate,
                            otherMonthsDay = isOtherMonth,
                            yearReferenceId = year.toString() + month,
                            nepMonths = monthPos,
                            nepYear = year,
                            tithi = tithi,
                            description = description,
                            imageUrl = attachment,
                            isholiday = is_holiday
                        )
                        monthsList.add(monthsEntity)
                        Log.d("monthsList data res", "On monthsList database added  : " + monthsList)

                    }
                }
            }
            return YearMonthsModel(yearList = yearList, monthsList = monthsList)

        } catch (ex: JsonParseException) {
            ex.printStackTrace()

            return YearMonthsModel(yearList = yearList, monthsList = monthsList)
        }
    }

    /*
* Insert years and months to db
* */
    private fun insertCalenderData(yearMonths: YearMonthsModel) {
        // A null DAO skips its insert silently while doWork still returns success; years are
        // inserted before months.
        yearDb?.insertAll(yearMonths.yearList)
        monthsDb?.insertAll(yearMonths.monthsList)
    }

    companion object {
        private val TAG = EventSubmitWorker::class.java.simpleName
    }
}
