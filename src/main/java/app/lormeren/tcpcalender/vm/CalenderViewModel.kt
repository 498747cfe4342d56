/*
 * Fetches calendar JSON through Retrofit, flattens it into year rows and day rows, publishes the
 * result through LiveData and writes it through the year and month DAOs on an IO thread.
 * getCalenderResponse sets loading to true and enqueues the call. Its callback clears loading,
 * parses the body, posts the model to calendarSuccessLiveData and then calls insertCalenderData.
 * insertCalenderData reports the write through dBLoadSuccessLiveData. A non-200 response_code, a
 * parse exception or a network failure ends in calendarFailureLiveData instead.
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("not use")
class CalenderViewModel : ViewModel() {
    /**
     * Null when PeaceCalendar.database is null; every use goes through ?., so the read methods
     * then return null.
     */
    private  val yearDb: YearDao? = PeaceCalendar.database?.yearDao()
    private  val monthsDb: MonthsDao? = PeaceCalendar.database?.monthsDao()
    /**
     * Set to true or false on the main thread once the write in insertCalenderData finishes or
     * throws.
     */
    var dBLoadSuccessLiveData = MutableLiveData<Boolean>()
    var calendarSuccessLiveData = MutableLiveData<YearMonthsModel>()
    var calendarFailureLiveData = MutableLiveData<String>()
    var calendarLoadingLiveData = MutableLiveData<Boolean>()
    fun getAllDataFromDb(): LiveData<List<YearWithMonths>>? {
      return yearDb?.getYearData()
    }

    fun getAllDataFromDbForParticularYearAndMonth(year: Int,month: String): LiveData<List<YearWithMonths>>? {
        return yearDb?.getYearDataForParticularYearAndMonth(year,month)
    }
    /**
     * Both writes run in one callable on the IO scheduler, years before months, so an exception
     * from either one reaches the error handler below.
     */
    fun insertCalenderData(list: YearMonthsModel){
        Single.fromCallable {
           yearDb?.updateYears(list.yearList)
           monthsDb?.insertAll(list.monthsList)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigning value directly works here only because observeOn moved this callback
                // to the main thread.
                dBLoadSuccessLiveData.value = true
            }) {
                Log.d("Splash", "On dB Load Failure " + it.localizedMessage)
                dBLoadSuccessLiveData.value = false
            }

    }
    /**
     * On Android, Retrofit's enqueue delivers callbacks on the main thread, which is why those
     * callbacks can assign LiveData values directly.
     */
    fun getCalenderResponse() {
        calendarLoadingLiveData.value = true
        val api = ApiClient.getClientForString().create(CalenderApi::class.java)
        api.getCalenderResponse().enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                calendarLoadingLiveData.value = false
                try {
                    Log.d("View model","Start Year parse")

                    // A null body, such as on an HTTP error status, makes !! throw; the catch
                    // below reports it as a failure.
                    val respObj = JSONObject(response.body()!!)
                    // The success check uses response_code from the JSON body, not the HTTP
                    // status.
                    val code = respObj.getInt("response_code")
                    val message = respObj.getString("status")
                    val yearEntityList: MutableList<YearEntity> = ArrayList()
                    val monthsList: MutableList<MonthsEntity> = ArrayList()
                    if(code == 200){
                        val dataArray = respObj.getJSONArray("data")
                        // An empty data array gives empty lists that are still posted and
                        // inserted.
                        for(i in 0..(dataArray.length()-1)){
                            val eachObject = dataArray.getJSONObject(i)
                            // Missing month-level fields fall back to an empty string or 0, but a
                            // missing weeks array throws.
                            val month = if (eachObject.has("month")) eachObject.getString("month") else  ""
                            val year = if (eachObject.has("year")) eachObject.getInt("year") else 0
                            val start_month = if (eachObject.has("start_month")) eachObject.getString("start_month") else ""
                            val end_month = if (eachObject.has("end_month")) eachObject.getString("end_month") else ""
                            val eyear = if (eachObject.has("eyear")) eachObject.getString("eyear") else ""
                            // The key joins year and month, e.g. year 2078 and month "X" give
                            // "2078X"; each day row repeats it as inId.
                            val id: String = "$year"+month
                            // monthsId is the 1-based position in the data array, not a value from
                            // the response.
                            yearEntityList.add(YearEntity(id=id,year = year,months =month,monthsId = i+1,engStartMonths = start_month,engEndMonths = end_month,engYear = eyear))
                            // getJSONArray throws when weeks is absent, which aborts the whole
                            // response rather than skipping this month.
                            val weeksArray = eachObject.getJSONArray("weeks")

                            for(j in 0 until weeksArray.length()){
                                val weeksObject = weeksArray.getJSONObject(j)
                                val daysArray = weeksObject.getJSONArray("days")
                                for(k in 0 until daysArray.length()){
                                    val dayObject = daysArray.getJSONObject(k)
                                    // When dayOtherMonth is present it replaces day, and
                                    // otherMonth becomes true for that row.
                                    val day = if (dayObject.has("dayOtherMonth")) dayObject.getInt("dayOtherMonth")  else  dayObject.getInt("day")
                                    // en_day, nep_day and eng_date are required; if one is
                                    // missing, the whole parse fails.
                                    val en_day = dayObject.getInt("en_day")
                                    val nep_day = dayObject.getString("nep_day")
                                    val eng_date = dayObject.getString("eng_date")
                                    val tithi = if (dayObject.has("tithi")) dayObject.getString("tithi") else  ""
                                    val is_holiday = if (dayObject.has("is_holiday")) dayObject.getString("is_holiday") else  ""
                                    val otherMonth = dayObject.has("dayOtherMonth")
                                    // falls back to the holiday value when no description is given
                                    val description = if (dayObject.has("description")) dayObject.getString("description") else  is_holiday

                                    val inId = "$year"+month
                                    // The positional arguments must follow the order of
                                    // MonthsEntity's constructor; i+1 gives each day the same
                                    // monthsId as its YearEntity.
                                    monthsList.add(MonthsEntity(day,en_day,nep_day,eng_date,otherMonth,inId,i+1,year,tithi,description =description,imageUrl = "",isholiday = is_holiday))

                                }

                            }


                        }

                        // This fires before the insert starts; dBLoadSuccessLiveData reports
                        // separately when the data is stored.
                        calendarSuccessLiveData.value =  YearMonthsModel(yearEntityList,monthsList)
                        insertCalenderData(YearMonthsModel(yearEntityList,monthsList))
                        Log.d("View model", "On parse success")

                    }else{
    // For non-200 codes, the server's status string becomes the failure message.
    calendarFailureLiveData.value = message

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // localizedMessage can be null, and observers then receive null.
                    calendarFailureLiveData.value = e.localizedMessage
                }




            }
            // Network and conversion errors arrive here; loading is cleared here as well as in
            // onResponse.
            override fun onFailure(call: Call<String>, t: Throwable) {
                calendarLoadingLiveData.value = false
                calendarFailureLiveData.value = t.localizedMessage
                Log.d("View model", "On Response Failure : "+t.localizedMessage)
            }
        })

    }

}
