/*
 * Backs the main dashboard. Calendar events and daily notes come straight from the DAOs as
 * LiveData, keyed by date or month. Logout and note deletion run on the RxJava io scheduler and
 * report back through Event-wrapped LiveData. The student profile is fetched from the dashboard
 * API only once afterLogin is set to true. Its response is parsed on an io thread into basic,
 * academic, address and category rows, which are written through DashboardRepository and tagged
 * with the user id held in SharedPreferenceStorage.
 */
package com.solvonix.theconnectplus.ui.main

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.lormeren.tcpcalender.db.DailyNotesEntity
import app.lormeren.tcpcalender.events.YearlyEventsEntityL

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao
import com.solvonix.theconnectplus.db.events.YearlyEventsDao
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoEntity
import com.solvonix.theconnectplus.db.student.address.StudentAddressEntity
import com.solvonix.theconnectplus.db.student.category.StudentCategoryEntity
import com.solvonix.theconnectplus.db.user.student.StudentEntity
import com.solvonix.theconnectplus.ui.main.repo.DashboardRepository
import com.solvonix.theconnectplus.ui.main.service.DashboardService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class DashboardViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
    private val dashboardService: DashboardService,
    private val yearlyEvent: YearlyEventsDao,
    private val addNotesDao: DailyNotesDao,
    private val sharedPreferenceStorage: SharedPreferenceStorage
) : ViewModel() {
    /**
     * Holds only the profile request subscription; the logout and note-delete subscriptions are
     * not added to it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set to true when deleteLogInUser returns normally and to false when it throws.
     */
    private val logOutSuccessObserver = MutableLiveData<Event<Boolean>>()
    private val noteDeleteObserver = MutableLiveData<Event<Response<ResponseHelper>>>()
    /**
     * Only getStudentProfile reads this flag. init runs before MainActivity can set it, so setting
     * it fetches the profile.
     */
    var afterLogin = false
        set(value) { field = value; getStudentProfile() }

    init {
        getStudentProfile()
    }

    fun getNoteDeleteObserver(): MutableLiveData<Event<Response<ResponseHelper>>> {
        return noteDeleteObserver
    }

    fun getLogOutSuccessObserver(): MutableLiveData<Event<Boolean>> {
        return logOutSuccessObserver
    }

    /**
     * The DAO returns LiveData, so the list refreshes by itself when event rows for that date
     * change; fullDate is passed through unchanged.
     */
    fun getEventsForSpecificDate(fullDate: String): LiveData<List<YearlyEventsEntityL>> {
        return yearlyEvent.getTodaysEvents(fullDate)
    }

    /**
     * Month and year are passed as strings here, while the notes queries below take them as Ints.
     */
    fun getEventsForSpecificMonths(months: String, nepYear: String): LiveData<List<YearlyEventsEntityL>> {
        return yearlyEvent.getEventsMonthly(months, nepYear)
    }

    @SuppressLint("CheckResult")
    fun onLogOutClicked(userId: String) {
        // deleteLogInUser runs on an io thread, and observeOn moves both callbacks to the main
        // thread, which assigning value directly requires.
        Single.fromCallable {
            dashboardRepository.deleteLogInUser(userId)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logOutSuccessObserver.value = (Event(true))
            }, {
                logOutSuccessObserver.value = (Event(false))
            })
    }

    /**
     * Returns without a request while afterLogin is false. Because the setter calls this on every
     * assignment, each assignment of true starts a new request.
     */
    private fun getStudentProfile(){
        if(afterLogin){
            // Observing on io keeps the map step, and with it every repository insert in
            // parseStudentProfile, off the main thread. Both subscribe callbacks are empty, so a
            // network error is dropped and success shows only through the rows that parsing
            // writes.
            compositeDisposable.add(dashboardService.getDashboardApi()
                .getStudentProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { parseStudentProfile(it) }
                .subscribe({ _ ->

                }) { throwable ->
                })
        }
    }

    /**
     * Each getString or getJSONObject throws JSONException when its key is missing, which jumps to
     * the catch and skips every insert not yet made. No exception leaves this method, and it
     * returns the same text either way.
     */
    private fun parseStudentProfile(response: String): String {
        try {
            val jsonObject = JSONObject(response)
            val status = jsonObject.getString("status")
            val response_code = jsonObject.getInt("response_code")
            val message = jsonObject.getString("message")
            // The user id comes from local storage, not from the response, and is paired with the
            // server's basic_information id as the first two arguments of every entity built here.
            val user_id = sharedPreferenceStorage.userId

            val dataObj = jsonObject.getJSONObject("data")
            val basicInfoObj = dataObj.getJSONObject("basic_information")
            val c_id = basicInfoObj.getString("id")
            val c_registration_no = basicInfoObj.getString("registration_no")
            val c_unique_id = basicInfoObj.getString("unique_id")
            val c_user_type = basicInfoObj.getString("user_type")
            val c_title = basicInfoObj.getString("title")
            val c_full_name = basicInfoObj.getString("full_name")
            val c_first_name = basicInfoObj.getString("first_name")
            val c_middle_name = basicInfoObj.getString("middle_name")
            val c_last_name = basicInfoObj.getString("last_name")
            val c_dob = basicInfoObj.getString("dob")
            val c_gender = basicInfoObj.getString("gender")
            val c_blood_group = basicInfoObj.getString("blood_group")
            val c_nationality = basicInfoObj.getString("nationality")
            val c_ethnicity = basicInfoObj.getString("ethnicity")
            val c_birthplace = basicInfoObj.getString("birthplace")
            val c_native_language = basicInfoObj.getString("native_language")
            val c_religion = basicInfoObj.getString("religion")
            val c_email = basicInfoObj.getString("email")
            val c_photo = basicInfoObj.getString("photo")

            val loggedObj = dataObj.getJSONObject("user")
            val s_email = loggedObj.getString("email")
            val s_full_name = loggedObj.getString("full_name")
            val s_photo = loggedObj.getString("photo")

            // Built here but inserted only at the end, after the optional sections.
            val student = StudentEntity(user_id,c_id,c_full_name,c_title,c_first_name,c_middle_name,
                c_last_name,c_registration_no,c_unique_id,c_user_type,c_dob,c_gender,c_blood_group,
                c_nationality,c_ethnicity,c_birthplace,c_native_language,c_religion,c_email,c_photo,
                s_email,s_full_name,s_photo)
            // get throws when the key is absent, so academic_information must be present, while a
            // value that is not an object only skips this section. For example,
            // "academic_information": null yields JSONObject.NULL, the check fails and no academic
            // row is written.
            if(dataObj.get("academic_information") is JSONObject){
                val academicInfoObj = dataObj.getJSONObject("academic_information")
                val faculty = academicInfoObj.getString("faculty")
                val academicLevel = academicInfoObj.getString("level")
                val course = academicInfoObj.getString("couse")
                val session = academicInfoObj.getString("session")
                val cClass = academicInfoObj.getString("class")
                val section = academicInfoObj.getString("section")
                val rollNo = academicInfoObj.getString("roll_no")
                val house = academicInfoObj.getString("house")

                val academicInfo = StudentAcademicInfoEntity(user_id,c_id,faculty,academicLevel,
                    course,session,cClass,section,rollNo,house)
                dashboardRepository.insertStudentAcademicInfo(academicInfo)
            }

            // Follows the same rule as the academic section: the key must exist, but a non-object
            // value skips the address row.
            if(dataObj.get("permanent_address") is JSONObject){
                val addressObj = dataObj.getJSONObject("permanent_address")
                val pAddress = addressObj.getString("place")
                val pDistrict = addressObj.getString("district")
                val pZone = addressObj.getString("zone")
                val pState = addressObj.getString("state")
                val pCountry = addressObj.getString("country")

                val permanentAddress = StudentAddressEntity(user_id,c_id,pAddress,pDistrict,pZone,pState,pCountry)
                dashboardRepository.insertStudentAddress(permanentAddress)
            }
            // Unlike the two sections above, student_category may be missing entirely, because has
            // guards the get that would otherwise throw.
            if (dataObj.has("student_category")) {
                if(dataObj.get("student_category") is JSONObject) {
                    val categoryObj = dataObj.getJSONObject("student_category")
                    val isHostel = categoryObj.getString("is_hostel")
                    val isTransport = categoryObj.getString("is_transport")
                    val hostelType = categoryObj.getString("boarders_type")
                    val hostelStartDate = categoryObj.getString("boarders_start_date")
                    val hostelBuilding = categoryObj.getString("boarders_building")
                    val hostFloor = categoryObj.getString("boarders_floor")
                    val hostelRoomNo = categoryObj.getString("boarders_room_no")
                    val hostelBedNo = categoryObj.getString("boarders_bed_no")
                    val transportBusStop = categoryObj.getString("transport_bus_stop")
                    val transportPickupBusNo = categoryObj.getString("transport_pickup_busno")
                    val pickupTime = categoryObj.getString("transport_pickup_time")
                    val transportDropBusNo = categoryObj.getString("transport_drop_busno")
                    val dropTime = categoryObj.getString("transport_drop_time")
                    val mapLink = categoryObj.getString("transport_map_link")

                    val category = StudentCategoryEntity(
                        user_id, c_id, isHostel, isTransport, hostelType, hostelStartDate, hostelBuilding, hostFloor,
                        hostelRoomNo, hostelBedNo, transportBusStop, transportPickupBusNo, pickupTime, transportDropBusNo, dropTime, mapLink
                    )
                    dashboardRepository.insertStudentCategory(category)
                }
            }

            // Written last, so a JSONException raised in a later section leaves the section rows
            // already inserted in storage but no basic-info row.
            dashboardRepository.insertStudentBasicInfo(student)

            // the subscriber ignores the returned text
            return "BudgetResponse(true,, budgetList)"

        } catch (jsonException: JSONException) {
            // Parse failures are only logged, and the method still returns a value, so the
            // subscriber's error callback is never reached for them.
            jsonException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "BudgetResponse(true,, budgetList)"
    }


    /**
     * Month and year go to the DAO as Ints, and the returned LiveData updates when matching notes
     * change.
     */
    fun getNotesForSelectedMonths(nepMonths: Int, nepYear: Int) :LiveData<List<DailyNotesEntity>>{
        return addNotesDao.getNotesMonthly(nepMonths,nepYear)
    }

    fun getNotesForSelectedDate(date:String) :LiveData<List<DailyNotesEntity>>{
        return addNotesDao.getSingleDayNotes(date)
    }

    @SuppressLint("CheckResult")
    fun deleteNote(notes: DailyNotesEntity){
        Single.fromCallable {
            // The delete runs on an io thread through the callable.
            addNotesDao.delete(notes)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // postValue queues the update for the main thread, and observers receive a
                // ResponseHelper whose flag is true.
                noteDeleteObserver.postValue(Event(
                    Response<ResponseHelper>().success(ResponseHelper(true, "Success"))))
            }, {
                // A failed delete is also wrapped through success, carrying false and the
                // exception's message, so observers tell outcomes apart by the ResponseHelper
                // flag.
                noteDeleteObserver.postValue(Event(
                    Response<ResponseHelper>().success(ResponseHelper(false, it.localizedMessage.toString()))))
            })
    }
}
