/*
 * Loads the pick lists a student notice is aimed with (faculties, their levels, classes with
 * sections, then students) and posts the finished notice with its images, all through Rx calls on
 * the injected service's notice API. Each response body arrives as a raw string and is parsed into
 * models inside map on an io thread. Results go back through LiveData with postValue, wrapped in
 * Event and Response. The lookup calls and the post each hand back a new LiveData, but every
 * student-list variant posts to the one shared studentListObserver. Every subscription lives in
 * compositeDisposable, which onCleared clears.
 */
package com.solvonix.theconnectplus.ui.notice.addnotice.forstudent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.ClassSectionModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.FacultyModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.model.StudentListNoticeModel
import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.service.AddNoticeForStudentService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.retrofit.ResponseObjectHelper
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

import okhttp3.MultipartBody

import org.json.JSONObject

class AddNoticeForStudentViewModel @Inject constructor(
    private val addNoticeForStudentService: AddNoticeForStudentService
) : ViewModel() {

    /**
     * Holds every subscription this ViewModel starts, including the SerialDisposable below, so
     * clearing it in onCleared also stops any student-list request still running.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /** The student list asked for last: asking again disposes the request still in flight. */
    private val studentListRequest = SerialDisposable().also { compositeDisposable.add(it) }
    /**
     * All four student-list requests post here; only the last one asked for answers.
     */
    val studentListObserver: MutableLiveData<Event<Response<List<StudentListNoticeModel>>>> = MutableLiveData()

    // ── Faculties ─────────────────────────────────────────────────────────────────
    fun getFaculty(): MutableLiveData<Event<Response<List<FacultyModel>>>> {
        // A new LiveData is made per call, so the caller must observe the object returned here;
        // calling again does not update an earlier one.
        val data: MutableLiveData<Event<Response<List<FacultyModel>>>> = MutableLiveData()
        // Both subscribeOn and observeOn use io, so parsing and the callbacks run off the main
        // thread, which is why the results go out through postValue.
        compositeDisposable.add(
            addNoticeForStudentService.getNoticeApi().getFaculty()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseFacultyResponse(it) }
                .subscribe({
                    data.postValue(Event(Response<List<FacultyModel>>().success(it)))
                }, {
                    data.postValue(Event(Response<List<FacultyModel>>().error(it.getRetrofitErrorMessage())))
                })
        )
        return data
    }

    /**
     * Turns the faculties object, whose keys are ids and values are names, into a list in the
     * order keys() gives them. For example {"3":"Science","5":"Arts"} becomes ("0","--All--"),
     * ("3","Science"), ("5","Arts").
     */
    private fun parseFacultyResponse(response: String): List<FacultyModel> {
        val listData = ArrayList<FacultyModel>()
        try {
            val jsonObject = JSONObject(response)
            // The three values are never used, but each get throws if its key is missing or has
            // the wrong type, which sends the parse to the catch before any faculty is read.
            jsonObject.getString("status")
            jsonObject.getInt("response_code")
            jsonObject.getString("message")

            val facultiesNode = jsonObject.getJSONObject("data").getJSONObject("faculties")
            val facultyKeys = facultiesNode.keys()
            while (facultyKeys.hasNext()) {
                val id = facultyKeys.next()
                val name = facultiesNode.getString(id)
                listData.add(FacultyModel(id, name))
            }
            // Prepend "All"
            listData.add(0, FacultyModel("0", "--All--"))
        } catch (e: Exception) {
            // Any JSON failure ends up here, and whatever was added so far is returned, so the
            // caller still gets a success, possibly with an empty list and without the "--All--"
            // row.
            e.printStackTrace()
        }
        return listData
    }

    // ── Faculty Levels ────────────────────────────────────────────────────────────
    fun getFacultyLevels(facultyId: String): MutableLiveData<Event<Response<List<FacultyModel>>>> {
        val data: MutableLiveData<Event<Response<List<FacultyModel>>>> = MutableLiveData()
        compositeDisposable.add(
            addNoticeForStudentService.getNoticeApi().getFacultyLevels(facultyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseFacultyLevelResponse(it) }
                .subscribe({
                    data.postValue(Event(Response<List<FacultyModel>>().success(it)))
                }, {
                    data.postValue(Event(Response<List<FacultyModel>>().error(it.getRetrofitErrorMessage())))
                })
        )
        return data
    }

    /**
     * Same shape as parseFacultyResponse, but reads the id-to-name pairs under data.level.
     */
    private fun parseFacultyLevelResponse(response: String): List<FacultyModel> {
        val listData = ArrayList<FacultyModel>()
        try {
            val jsonObject = JSONObject(response)
            jsonObject.getString("status")
            jsonObject.getInt("response_code")
            jsonObject.getString("message")

            val levelNode = jsonObject.getJSONObject("data").getJSONObject("level")
            val levelKeys = levelNode.keys()
            while (levelKeys.hasNext()) {
                val id = levelKeys.next()
                val name = levelNode.getString(id)
                listData.add(FacultyModel(id, name))
            }
            // Added after the loop, so the id "0" entry is always first, ahead of the server's
            // levels.
            listData.add(0, FacultyModel("0", "--All--"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listData
    }

    // ── Class List ────────────────────────────────────────────────────────────────
    fun getClassList(
        facultyId: String,
        levelId: String
    ): MutableLiveData<Event<Response<ResponseObjectHelper>>> {
        // Unlike the other lookups, this one delivers a ResponseObjectHelper, and its first
        // argument carries whether parsing worked.
        val data: MutableLiveData<Event<Response<ResponseObjectHelper>>> = MutableLiveData()
        compositeDisposable.add(
            addNoticeForStudentService.getNoticeApi().getClassList(facultyId, levelId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseClassListResponse(it) }
                .subscribe({
                    data.postValue(Event(Response<ResponseObjectHelper>().success(it)))
                }, {
                    data.postValue(Event(Response<ResponseObjectHelper>().error(it.getRetrofitErrorMessage())))
                })
        )
        return data
    }

    /**
     * Reads data.classes and data.sections into two id-to-name lists and gives each its own
     * "--All--" entry at index 0, then wraps both in a ClassSectionModel.
     */
    private fun parseClassListResponse(response: String): ResponseObjectHelper {
        val classList = ArrayList<FacultyModel>()
        val sectionList = ArrayList<FacultyModel>()
        try {
            val jsonObject = JSONObject(response)
            jsonObject.getString("status")
            jsonObject.getInt("response_code")
            jsonObject.getString("message")

            // Parse classes
            val classesNode = jsonObject.getJSONObject("data").getJSONObject("classes")
            val classKeys = classesNode.keys()
            while (classKeys.hasNext()) {
                val id = classKeys.next()
                val name = classesNode.getString(id)
                classList.add(FacultyModel(id, name))
            }
            classList.add(0, FacultyModel("0", "--All--"))

            // Parse sections
            val sectionsNode = jsonObject.getJSONObject("data").getJSONObject("sections")
            val sectionKeys = sectionsNode.keys()
            while (sectionKeys.hasNext()) {
                val id = sectionKeys.next()
                val name = sectionsNode.getString(id)
                sectionList.add(FacultyModel(id, name))
            }
            // Sections get their own id "0" entry apart from the classes one, so either list can
            // be set to all on its own.
            sectionList.add(0, FacultyModel("0", "--All--"))
            val classSectionModel = ClassSectionModel(classList, sectionList)
            // getClassList posts both this and the false result below as success, so observers
            // must check the flag rather than the Response state.
            return ResponseObjectHelper(true, classSectionModel, "Success")
        } catch (e: Exception) {
            // If the exception has no message, the !! throws inside map, and that exception
            // reaches the onError branch of getClassList instead.
            return ResponseObjectHelper(false, null, e.localizedMessage!!)
        }
    }

    // ── Student List ──────────────────────────────────────────────────────────────
    fun getStudentList(
        facultyId: String,
        levelId: String,
        classId: String,
        sectionId: String
    ) {
        // set disposes the request held before, so a reply that has not come back yet from an
        // earlier filter does not post over this one.
        studentListRequest.set(
            addNoticeForStudentService.getNoticeApi()
                .getStudentList(facultyId, levelId, classId, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseStudentListResponse(it) }
                .subscribe({
                    studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().success(it)))
                }, {
                    studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().error(it.getRetrofitErrorMessage())))
                })
        )
    }

    // Students filtered by faculty only
    fun getStudentListByFaculty(facultyId: String) {
        // Shares studentListRequest and the parser with getStudentList and differs only in the API
        // call and the filters passed.
        studentListRequest.set(
            addNoticeForStudentService.getNoticeApi()
                .getStudentListByFaculty(facultyId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { parseStudentListResponse(it) }
                .subscribe({ studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().success(it))) },
                    { studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().error(it.getRetrofitErrorMessage()))) })
        )
    }

    // Students filtered by faculty and level
    fun getStudentListByLevel(facultyId: String, levelId: String) {
        // Same pattern as getStudentListByFaculty, with the level added to the filters.
        studentListRequest.set(
            addNoticeForStudentService.getNoticeApi()
                .getStudentListByLevel(facultyId, levelId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { parseStudentListResponse(it) }
                .subscribe({ studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().success(it))) },
                    { studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().error(it.getRetrofitErrorMessage()))) })
        )
    }

    // Students filtered by faculty, level and class
    fun getStudentListByClass(facultyId: String, levelId: String, classId: String) {
        // Same pattern again, with the class added as well.
        studentListRequest.set(
            addNoticeForStudentService.getNoticeApi()
                .getStudentListByClass(facultyId, levelId, classId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map { parseStudentListResponse(it) }
                .subscribe({ studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().success(it))) },
                    { studentListObserver.postValue(Event(Response<List<StudentListNoticeModel>>().error(it.getRetrofitErrorMessage()))) })
        )
    }

    /**
     * Maps each entry of data.students to a StudentListNoticeModel. Unlike the lookup lists, it
     * adds no "--All--" row.
     */
    private fun parseStudentListResponse(response: String): List<StudentListNoticeModel> {
        val listData = ArrayList<StudentListNoticeModel>()
        try {
            val jsonObject = JSONObject(response)
            jsonObject.getString("status")
            jsonObject.getInt("response_code")
            jsonObject.getString("message")

            val dataArray = jsonObject.getJSONObject("data").getJSONArray("students")
            val size = dataArray.length()
            for (i in 0 until size) {
                val obj = dataArray.getJSONObject(i)
                val id = obj.getString("id")
                val fullName = obj.getString("full_name")
                // roll_no is read as an int. If one entry lacks a key, the loop stops there, so
                // with three students and the second failing only the first is returned.
                val rollNo = obj.getInt("roll_no")
                listData.add(StudentListNoticeModel(id, fullName, rollNo))
            }
        } catch (e: Exception) {
            // Errors are only printed, and the partial list is still posted as a success by the
            // caller.
            e.printStackTrace()
        }
        return listData
    }

    // ── Post Notice ───────────────────────────────────────────────────────────────
    fun postStudentNotice(
        noticeBody: AddStudentNoticeModel,
        images: List<MultipartBody.Part>
    ): MutableLiveData<Event<Response<ResponseHelper>>> {
        val data: MutableLiveData<Event<Response<ResponseHelper>>> = MutableLiveData()
        // The notice body and image parts are sent as one addStudentNotice call. The reply is
        // parsed into a ResponseHelper before it is posted.
        compositeDisposable.add(
            addNoticeForStudentService.getNoticeApi().addStudentNotice(noticeBody, images)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseStudentNoticeResponse(it) }
                .subscribe({
                    // Turns a parsed non-200 reply into an error that carries the server's
                    // message. For example response_code 201 with message "Invalid" posts
                    // error("Invalid").
                    data.postValue(Event(if (it.status) Response<ResponseHelper>().success(it)
                        else Response<ResponseHelper>().error(it.message)))
                }, {
                    data.postValue(Event(Response<ResponseHelper>().error(it.getRetrofitErrorMessage())))
                })
        )
        return data
    }

    /**
     * Gives a false ResponseHelper both for a non-200 code and for a body that cannot be parsed,
     * so postStudentNotice reports both as errors.
     */
    private fun parseStudentNoticeResponse(response: String): ResponseHelper {
        return try {
            val jsonObject = JSONObject(response)
            jsonObject.getString("status")
            val responseCode = jsonObject.getInt("response_code")
            val message = jsonObject.getString("message")
            // True only for response_code 200, as the login reads it.
            ResponseHelper(responseCode == 200, message)
        } catch (e: Exception) {
            e.printStackTrace()
            // Here the exception's own message becomes the error text, and a null message makes !!
            // throw into the onError branch of postStudentNotice.
            ResponseHelper(false, e.localizedMessage!!)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every held subscription, so no callback posts into LiveData after the
        // ViewModel is gone.
        compositeDisposable.clear()
    }
}
