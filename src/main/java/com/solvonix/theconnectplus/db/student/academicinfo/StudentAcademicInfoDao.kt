/*
 * Room access to stored academic info: an observable read of all rows and a transactional replace
 * of the whole table.
 */
package com.solvonix.theconnectplus.db.student.academicinfo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface StudentAcademicInfoDao : BaseDao<StudentAcademicInfoEntity> {
    //to fetch all the stored academic info
    @Query("SELECT * FROM academic_info")
    fun getUserLocations(): LiveData<List<StudentAcademicInfoEntity?>?>

    /**
     * Overloads BaseDao's vararg insertAll but keeps the default abort strategy, so a repeated
     * student_id throws.
     */
    @Insert
    fun insertAll(users: List<StudentAcademicInfoEntity?>?)

    @Query("DELETE FROM academic_info")
    fun deleteAll()

    /**
     * If insertAll throws on a duplicate key, the transaction rolls back the delete and the
     * previous rows remain.
     */
    @Transaction
    fun updateData(users: List<StudentAcademicInfoEntity?>) {
        deleteAll()
        insertAll(users)
    }
}
