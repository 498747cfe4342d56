/*
 * Room access to the student_profile table that offers an observable read, a one-shot read, a bulk
 * upsert and a wipe. updateData runs the wipe and then the insert inside one transaction, so both
 * commit together.
 */
package com.solvonix.theconnectplus.db.user.student

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface StudentDao : BaseDao<StudentEntity> {

    /**
     * Room re-runs this query and emits a fresh list each time student_profile changes.
     */
    @Query("SELECT * FROM student_profile")
    fun getAllStudentProfile(): LiveData<List<StudentEntity>>

    @Query("SELECT * FROM student_profile")
    fun getAllStudentProfileOnce(): List<StudentEntity>

    /**
     * REPLACE overwrites any existing row that has the same user_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<StudentEntity>)

    @Query("DELETE FROM student_profile")
    fun deleteAll()

    // Replaces all stored profiles with the given list
    @Transaction
    fun updateData(users: List<StudentEntity>) {
        // Deleting first drops profiles missing from the new list, so an empty list leaves the
        // table empty.
        deleteAll()
        insertAll(users)
    }


}
