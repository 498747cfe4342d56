/*
 * Loads and deletes staff notices through StaffNoticeService on the io scheduler and reports each
 * result as an Event-wrapped Response in LiveData. Each call returns its own new MutableLiveData,
 * so the caller must observe that returned object. Results are posted with postValue because the
 * parsing and subscription callbacks run on the io scheduler. The two private parsers turn the raw
 * JSON strings into models or an error message before the result reaches the LiveData. Every
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.staff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel
import com.solvonix.theconnectplus.ui.notice.viewnotice.staff.service.StaffNoticeService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class StaffNoticeViewModel
@Inject constructor(private val staffNoticeService: StaffNoticeService) : ViewModel() {

    // Holds each request's subscription so that onCleared can drop them all together.
    private val compositeDisposable = CompositeDisposable()

    fun getNoticeList(): MutableLiveData<Event<Response<List<StaffViewNoticeModel>>>> {
        val mutableLiveDataEvent = MutableLiveData<Event<Response<List<StaffViewNoticeModel>>>>()

        compositeDisposable.add(
            staffNoticeService.getStaffNoticeApi()
                .getStaffNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()) // Parse the response on the background thread
                .map {
                    // The parser catches every Exception, so a malformed body still reaches the
                    // success branch, possibly with an empty or partial list.
                    parseNoticeResponse(it)
                }
                .subscribe({
                    val response = Response<List<StaffViewNoticeModel>>().success(it)
                    mutableLiveDataEvent.postValue(Event(response))
                }, {
                    // Only failures of the request stream itself land here, and
                    // getRetrofitErrorMessage turns them into the message to show.
                    val response = Response<List<StaffViewNoticeModel>>().error(it.getRetrofitErrorMessage())
                    mutableLiveDataEvent.postValue(Event(response))
                })
        )
        return mutableLiveDataEvent
    }

    private fun parseNoticeResponse(jsonString: String): List<StaffViewNoticeModel> {
        val noticeList = mutableListOf<StaffViewNoticeModel>()
        try {
            val jsonObject = JSONObject(jsonString)
            // These three reads only require the fields to exist, because getString or getInt
            // throws if one is missing, which ends parsing with an empty list.
            val status = jsonObject.getString("status")
            val responseCode = jsonObject.getInt("response_code")
            val message = jsonObject.getString("message")

            val data = jsonObject.getJSONObject("data")

            // Each key of data is one notice, and the key becomes its id, so data {"17": {...}}
            // gives a model with id "17". The list follows the order that data.keys() yields.
            val keysIterator = data.keys()
            while (keysIterator.hasNext()) {
                val key = keysIterator.next()
                val notificationObject = data.getJSONObject(key)

                // The client and notification objects and all seven strings must exist, or the
                // exception stops the loop.
                val logo = notificationObject.getJSONObject("client").getString("logo")
                val instituteName = notificationObject.getJSONObject("client").getString("title")
                val date = notificationObject.getJSONObject("client").getString("date")

                val title = notificationObject.getJSONObject("notification").getString("note")
                val description = notificationObject.getJSONObject("notification").getString("description")
                val attachment = notificationObject.getJSONObject("notification").getString("attachment")
                val readMoreLink = notificationObject.getJSONObject("notification").getString("read_more_link")

                noticeList.add(
                    StaffViewNoticeModel(
                        logo,
                        instituteName,
                        date,
                        title,
                        description,
                        attachment,
                        readMoreLink,
                        key
                    )
                )
            }
        } catch (e: Exception) {
            // Swallowing the exception keeps the notices added before the failure, so a bad third
            // entry still yields the first two.
            e.printStackTrace()
        }

        return noticeList
    }

    fun deleteNotice(id: String): MutableLiveData<Event<Response<Boolean>>> {
        val mutableLiveDataEvent = MutableLiveData<Event<Response<Boolean>>>()

        compositeDisposable.add(
            staffNoticeService.getStaffNoticeApi()
                .deleteNotice(id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()) // Parse the response on the background thread
                .map {
                    parseDeleteNoticeResponse(it)
                }
                .subscribe({
                    // The parse gives "" for the server's success, else the error to show.
                    val response = if (it.isEmpty()) Response<Boolean>().success(true) else Response<Boolean>().error(it)
                    mutableLiveDataEvent.postValue(Event(response))
                }, {
                    val responseError = Response<Boolean>().error(it.getRetrofitErrorMessage())
                    mutableLiveDataEvent.postValue(Event(responseError))
                })
        )
        return mutableLiveDataEvent
    }

    // The inner try catches a missing "data" or "faculties" on its own, so the outer catch only
    // sees top-level field failures. Returns "" for response_code 200, else the message to show.
    private fun parseDeleteNoticeResponse(jsonString: String): String {
        try {
            val jsonObject = JSONObject(jsonString)
            val status = jsonObject.getString("status")
            val responseCode = jsonObject.getInt("response_code")
            val message = jsonObject.getString("message")
            // For response_code 404 with message "Not found", this returns "Not found" and
            // deleteNotice posts it as the error.
            if (responseCode != 200) return message

            // Check if the 'data' object and 'faculties' object exist
            try {
                val data = jsonObject.getJSONObject("data")
                val faculties = data.getJSONObject("faculties")

                val keysIterator = faculties.keys()
                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    val value = faculties.getString(key)
                    FacultyModel(key, value)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception's own text, such as a JSONException description, becomes the error
            // message that deleteNotice posts.
            return e.toString()
        }

        return ""
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the pending requests, so their callbacks stop posting to the LiveData
        // after the ViewModel is cleared.
        compositeDisposable.clear()
    }
}
