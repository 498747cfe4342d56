/*
 * Gives callers one injectable entry point for saving student basic info, category, academic info,
 * address and login records. Each method hands its entity or id straight to the matching DAO call,
 * with no checks, mapping or threading of its own. Any conflict handling and thread rules are
 * therefore those of the DAOs.
 */
package com.solvonix.theconnectplus.ui.main.repo

import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoEntity
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao
import com.solvonix.theconnectplus.db.student.address.StudentAddressEntity
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao
import com.solvonix.theconnectplus.db.student.category.StudentCategoryEntity
import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.db.user.student.StudentDao
import com.solvonix.theconnectplus.db.user.student.StudentEntity

import javax.inject.Inject

class DashboardRepository
/**
 * Constructor injection means the dependency graph must supply all five DAOs before this
 * repository can be created.
 */
@Inject
constructor(
    private val studentDao: StudentDao,
    private val studentCategoryDao: StudentCategoryDao,
    private val studentAcademicInfoDao: StudentAcademicInfoDao,
    private val studentAddressDao: StudentAddressDao,
    private val userLoginDao: UserLoginDao,
) {

     // Insert and update are separate calls throughout, so the caller must know whether the row
     // already exists and pick the matching method.
     fun insertStudentBasicInfo(student: StudentEntity) { studentDao.insert(student) }

     fun updateStudentBasicInfo(student: StudentEntity) { studentDao.update(student) }

     fun insertStudentCategory(student: StudentCategoryEntity) { studentCategoryDao.insert(student) }

     fun updateStudentCategory(student: StudentCategoryEntity) { studentCategoryDao.update(student) }

     fun insertStudentAcademicInfo(student: StudentAcademicInfoEntity) { studentAcademicInfoDao.insert(student) }

     fun updateStudentAcademicInfo(student: StudentAcademicInfoEntity) { studentAcademicInfoDao.update(student) }

     fun insertStudentAddress(student: StudentAddressEntity) { studentAddressDao.insert(student) }

     fun updateStudentAddress(student: StudentAddressEntity) { studentAddressDao.update(student) }

     // The login record follows the same insert and update pattern as the student records, but it
     // is kept through its own DAO.
     fun insertLogInUser(logInUser: UserLoginEntity) { userLoginDao.insert(logInUser) }

     fun updateLogInUser(logInUser: UserLoginEntity) { userLoginDao.update(logInUser) }

     // Unlike the other methods, this removes a login record by its user id string, so the caller
     // needs no loaded entity.
     fun deleteLogInUser(userId: String) { userLoginDao.deleteByUserId(userId) }

}
