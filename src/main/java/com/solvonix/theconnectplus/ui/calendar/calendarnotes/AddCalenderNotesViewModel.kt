/*
 * Saves, updates and deletes DailyNotesEntity rows through DailyNotesDao. Each DAO call runs on
 * the IO scheduler, and its result is handled on the main thread. Only addNotes reports back: it
 * posts an Event wrapping a ResponseHelper to databaseSaveObserver, carrying true and the note
 * text on success, or false and the error message on failure. updateNotes reuses insert, and like
 * deleteNotes it ignores both outcomes.
 */
package com.solvonix.theconnectplus.ui.calendar.calendarnotes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lormeren.tcpcalender.db.DailyNotesEntity
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddCalenderNotesViewModel @Inject constructor(private val addNotesDao: DailyNotesDao) : ViewModel() {
     /**
      * Observers get each add result once through Event. Both outcomes are built with
      * Response.success, so the ResponseHelper flag, not the Response wrapper, tells them apart.
      */
     val databaseSaveObserver = MutableLiveData<Event<Response<ResponseHelper>>>()


     fun addNotes(dailyNotes: DailyNotesEntity) {
         Single.fromCallable {
             addNotesDao.insert(
                 dailyNotes
             )
         }
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(
                 {
                     databaseSaveObserver.postValue(
                         Event(
                             Response<ResponseHelper>().success(
                                 ResponseHelper(
                                     true,
                                     dailyNotes.noteDetail
                                 )
                             )
                         )
                     )
                 }, {
                     // A failed insert is still posted through success, carrying false and the
                     // exception's localized message, which may be null.
                     databaseSaveObserver.postValue(
                         Event(
                             Response<ResponseHelper>().success(
                                 ResponseHelper(
                                     false,
                                     it.localizedMessage
                                 )
                             )
                         )
                     )
                 }
             )
    }

    fun updateNotes(dailyNotes: DailyNotesEntity) {
        Single.fromCallable {
            // Goes through insert, so it changes an existing row only if the DAO's insert replaces
            // rows on conflict.
            addNotesDao.insert(
                dailyNotes
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }, {
                }
            )
    }

    /**
     * Deletes the note; like updateNotes, it posts no result.
     */
    fun deleteNotes(dailyNotes: DailyNotesEntity) {
        Single.fromCallable {
            addNotesDao.delete(
                dailyNotes
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }, {
                }
            )
    }
}
