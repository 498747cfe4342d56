/*
 * Room data access for student address rows. getUserLocations gives LiveData over every row in the
 * table, and updateData swaps the table's contents for a new list inside one transaction.
 */
package com.solvonix.theconnectplus.db.student.address

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface StudentAddressDao : BaseDao<StudentAddressEntity>{

    @Query("Select * from StudentAddressEntity")
    fun getUserLocations(): LiveData<List<StudentAddressEntity>>

    @Transaction
    fun updateData(users: List<StudentAddressEntity>) {
        // Deleting first means the insert cannot hit an existing userId-studentId key, which
        // Room's default abort strategy would reject; an empty list leaves the table empty.
        deleteAll()
        insertAll(users)
    }

    @Insert
    fun insertAll(users: List<StudentAddressEntity>)

    @Query("DELETE FROM StudentAddressEntity")
    fun deleteAll()

}
