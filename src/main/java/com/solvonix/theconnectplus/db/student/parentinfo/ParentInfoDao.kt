/*
 * Room access to parent_info_records, where updateData swaps the whole table in one transaction
 * and getUserLocations observes its rows.
 */
package com.solvonix.theconnectplus.db.student.parentinfo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface ParentInfoDao : BaseDao<ParentInfoEntity?> {

    // Replaces every stored row with the given list
    @Transaction
    fun updateData(users: List<ParentInfoEntity?>) {
        // If the insert throws, as on a repeated student_id and parent_type pair, this delete is
        // rolled back too.
        deleteAll()
        insertAll(users)
    }

    @Insert
    fun insertAll(users: List<ParentInfoEntity?>?)

    @Query("DELETE FROM parent_info_records")
    fun deleteAll()

    @Query("SELECT * FROM parent_info_records")
    fun getUserLocations(): LiveData<List<ParentInfoEntity?>?>?
}
