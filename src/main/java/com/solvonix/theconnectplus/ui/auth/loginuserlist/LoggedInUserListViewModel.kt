/*
 * Exposes the DAO queries behind the signed-in user list as LiveData. One query returns all
 * student profiles and the other returns all stored login users. Each getter simply returns the
 * LiveData that its DAO produces.
 */
package com.solvonix.theconnectplus.ui.auth.loginuserlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.db.user.student.StudentDao
import com.solvonix.theconnectplus.db.user.student.StudentEntity
import javax.inject.Inject

class LoggedInUserListViewModel @Inject constructor(private val studentDao: StudentDao, private val userLoginDao: UserLoginDao) : ViewModel() {
    fun getAllUserList(): LiveData<List<StudentEntity>> = studentDao.getAllStudentProfile()
    fun getAllLoginUser(): LiveData<List<UserLoginEntity>> = userLoginDao.getAllLoginUsers()

}
