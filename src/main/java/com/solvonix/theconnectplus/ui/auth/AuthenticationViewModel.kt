/*
 * Supplies the sign-in screens with data from the local database. getUsersList reads all stored
 * login users once off the main thread and posts them to studentObserver, which
 * AuthenticationActivity watches to choose its first screen. getAllUserList instead exposes the
 * student profiles as LiveData straight from StudentDao.
 */
package com.solvonix.theconnectplus.ui.auth

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.db.user.student.StudentDao
import com.solvonix.theconnectplus.db.user.student.StudentEntity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class AuthenticationViewModel
@Inject
internal constructor(private val studentDao: StudentDao, private val userLoginDao: UserLoginDao) :
    ViewModel() {
    // This starts with no value and is set only by getUsersList.
    val studentObserver = MutableLiveData<List<UserLoginEntity>>()

    override fun onCleared() {
        Timber.d("Authentication Cleared")
        super.onCleared()
    }

    fun getAllUserList(): LiveData<List<StudentEntity>> {
        return studentDao.getAllStudentProfile()
    }

    @SuppressLint("CheckResult")
    fun getUsersList() {
        // fromCallable runs the DAO query on an io thread, and observeOn moves the result to the
        // main thread, where setting value is allowed. On error only a log line is written and
        // studentObserver stays unset, so the activity's observer never fires.
        Single.fromCallable { userLoginDao.getAllLoginUsersOnce() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                studentObserver.value = result.toMutableList()
                Timber.d("Student list fetched")
            }, { error ->
                Timber.d("Error db: ${error.localizedMessage}")
            })

    }
}
