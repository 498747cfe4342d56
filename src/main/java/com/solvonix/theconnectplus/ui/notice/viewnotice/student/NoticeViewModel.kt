/*
 * Fetches the student notice list and exposes it as one-shot LiveData events. Each getNoticeList
 * call starts its own request on the io scheduler, turns the raw JSON string into notice models
 * and posts a success or error wrapper. All subscriptions are held in one composite, which is
 * cleared together with the view model.
 */
package com.solvonix.theconnectplus.ui.notice.viewnotice.student

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvonix.theconnectplus.ui.notice.viewnotice.student.service.NoticeService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

class NoticeViewModel @Inject constructor(private val noticeService: NoticeService) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Returns a new LiveData on every call, so callers must observe the returned instance.
     * postValue is used because results arrive on an io thread.
     */
    fun getNoticeList(): MutableLiveData<Event<Response<List<StudentViewNoticeModel>>>> {
        val studentNoticeMutableLiveData: MutableLiveData<Event<Response<List<StudentViewNoticeModel>>>> =
            MutableLiveData<Event<Response<List<StudentViewNoticeModel>>>>()
        // Only network or adapter errors reach the error branch. Parse problems are caught in
        // parseStudentNoticeResponse and arrive as a success with a shorter or empty list.
        compositeDisposable.add(noticeService.getStudentNoticeApi().getStudentNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { responseString ->
                return@map parseStudentNoticeResponse(responseString)
            }
            .subscribe({ studentNoticeModelList ->
                studentNoticeMutableLiveData.postValue(
                    Event(
                        Response<List<StudentViewNoticeModel>>().success(
                            studentNoticeModelList
                        )
                    )
                )
            }, { throwable ->
                studentNoticeMutableLiveData.postValue(
                    Event(
                        Response<List<StudentViewNoticeModel>>().error(
                            throwable.getRetrofitErrorMessage()
                        )
                    )
                )
            })
        )
        return studentNoticeMutableLiveData
    }

    /**
     * Each value under data is one notice, added in key iteration order. For example, if data has
     * keys "1" and "2" and "2" lacks a client object, the result is a one-item list: the exception
     * ends the loop and the items read so far are returned.
     */
    private fun parseStudentNoticeResponse(response: String): List<StudentViewNoticeModel> {
        val studentNoticeModelList = ArrayList<StudentViewNoticeModel>()
        try {
            val jsonObject = JSONObject(response)
            // These three reads only check that the fields exist. A missing one throws, and the
            // method returns an empty list.
            jsonObject.getString("status")
            jsonObject.getInt("response_code")
            jsonObject.getString("message")
            val jsonData = jsonObject.getJSONObject("data")
            val iterator = jsonData.keys()
            while (iterator.hasNext()) {
                val noticeObject = jsonData.getJSONObject(iterator.next())
                val clientObject = noticeObject.getJSONObject("client")
                val logo = clientObject.getString("logo")
                val title = clientObject.getString("title")
                val date = clientObject.getString("date")
                val notificationObject = noticeObject.getJSONObject("notification")
                val note = notificationObject.getString("note")
                val description = notificationObject.getString("description")
                val attachment = notificationObject.getString("attachment")
                val readMore = notificationObject.getString("read_more_link")
                // Arguments are matched by position: the client title fills instituteName and the
                // notification note fills title.
                studentNoticeModelList.add(StudentViewNoticeModel(logo, title, date, note, description, attachment, readMore))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return studentNoticeModelList
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes requests that are still running, so they cannot post after the view model is
        // gone.
        compositeDisposable.clear()
    }
}
