/*
 * Loads the staff list and submits a notice for staff through the API that
 * AddNoticeForTeacherService returns, turning each raw JSON string reply into app models. Each
 * public call starts its own request and returns a fresh LiveData, which later receives an Event
 * holding a success or error Response. Requests and parsing run on the io scheduler, and every
 * subscription is added to the shared compositeDisposable.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forteacher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddStudentNoticeModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forteacher.service.AddNoticeForTeacherService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.MultipartBody

import org.json.JSONException
import org.json.JSONObject

class AddNoticeForTeacherViewModel @Inject constructor(private val teacherNoticeService: AddNoticeForTeacherService) :
    ViewModel() {

    /**
     * Collects the subscription made by every getStaffList and postStaffNotice call.
     */
    private val compositeDisposable = CompositeDisposable()


    //method to get staffList from server
    fun getStaffList(): MutableLiveData<Event<Response<List<FacultyModel>>>> {
        // A new LiveData is made per call, so two calls mean two requests, and observers must
        // watch the instance this call returns.
        val data = MutableLiveData<Event<Response<List<FacultyModel>>>>()
        compositeDisposable.add(
            teacherNoticeService
                .getNoticeForTeacherApi()
                .getTeacherList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // parseStaffList catches its own exceptions, so a malformed body reaches the
                    // success branch as an empty list instead of an error.
                    parseStaffList(it)
                }
                .subscribe({
                    data.postValue(Event(Response<List<FacultyModel>>().success(it)))
                }, {
                    // Stream failures post the throwable's localizedMessage, which can be null.
                    data.postValue(
                        Event(Response<List<FacultyModel>>().error(it.localizedMessage))
                    )
                })
        )

        return data
    }

    //method to parse staff list
    private fun parseStaffList(response: String): MutableList<FacultyModel> {
        // Starts empty and is returned in whatever state parsing left it.
        val data = mutableListOf<FacultyModel>()
        try {
            val result = JSONObject(response)
            // status, response_code and message are each required; if one is missing or has the
            // wrong type, the outer catch runs and no staff are read.
            val status = result.getString("status")
            val responseCode = result.getInt("response_code")
            val message = result.getString("message")

            try {
                // The inner catch lets a missing or differently shaped "data" object fail without
                // skipping the outer keys; the staff read before it are kept.
                val staff = result.getJSONObject("data").getJSONArray("staff")
                for (i in 0 until staff.length()) {
                    // Each entry needs both id and full_name; with three entries where the second
                    // lacks full_name, the result holds only the first.
                    data.add(FacultyModel(staff.getJSONObject(i).getString("id"), staff.getJSONObject(i).getString("full_name")))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return data
    }

    //method to post new staff notice to server
    fun postStaffNotice(
        noticeBody: AddStudentNoticeModel,
        images: List<MultipartBody.Part>
    ): MutableLiveData<Event<Response<ResponseHelper>>> {
        val data = MutableLiveData<Event<Response<ResponseHelper>>>()
        compositeDisposable.add(
            teacherNoticeService
                .getNoticeForTeacherApi()
                .addTeacherNotice(noticeBody, images)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    parseStaffNoticeResponse(it)
                }
                .subscribe({
                    // A false status is posted as an error carrying its message; for example,
                    // response_code 401 with message "Denied" posts the error "Denied".
                    data.postValue(Event(if (it.status) Response<ResponseHelper>().success(it)
                        else Response<ResponseHelper>().error(it.message)))
                }, {
                    // Only transport or stream failures reach here; a refusal or parse failure
                    // is posted as an error above.
                    data.postValue(
                        Event(Response<ResponseHelper>().error(it.getRetrofitErrorMessage()))
                    )
                })
        )

        return data
    }

    //method to parse staff notice response
    private fun parseStaffNoticeResponse(response: String): ResponseHelper {
        var data: ResponseHelper
        try {
            val result = JSONObject(response)
            // All three keys must be present even though only response_code and message are kept,
            // so a missing status also sends control to the catch.
            val status = result.getString("status")
            val responseCode = result.getInt("response_code")
            val message = result.getString("message")
            // Success only for response_code 200, as the login reads it.
            data = ResponseHelper(responseCode == 200, message)
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A parse failure becomes a failed ResponseHelper, posted as an error.
            data = ResponseHelper(false, ex.localizedMessage)
        }

        return data
    }

}
