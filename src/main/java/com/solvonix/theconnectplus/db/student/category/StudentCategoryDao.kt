/*
 * Room data access for student category rows. A LiveData query watches every row, and updateData
 * clears the table, then inserts the given list.
 */
package com.solvonix.theconnectplus.db.student.category

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface StudentCategoryDao : BaseDao<StudentCategoryEntity>{

    @Query("Select * from StudentCategoryEntity")
    fun getUserLocations(): LiveData<List<StudentCategoryEntity>>

    fun updateData(users: List<StudentCategoryEntity>) {
        // Clearing first keeps the insert from colliding with an existing userId-studentId key
        // under Room's default abort-on-conflict insert.
        deleteAll()
        insertAll(users)
    }

    @Insert
    fun insertAll(users: List<StudentCategoryEntity>)

    @Query("DELETE FROM StudentCategoryEntity")
    fun deleteAll()

}
