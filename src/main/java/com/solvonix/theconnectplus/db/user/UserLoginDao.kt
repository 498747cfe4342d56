/*
 * Room access to user_login: updateData swaps all logins in one transaction, the two getters
 * observe the rows or read them once, and deleteByUserId removes a single account's row.
 */
package com.solvonix.theconnectplus.db.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.solvonix.theconnectplus.db.BaseDao

@Dao
interface UserLoginDao : BaseDao<UserLoginEntity> {

    // Replaces every stored login with the given list
    @Transaction
    fun updateData(loginUsers: List<UserLoginEntity>) {
        deleteAll()
        insertAll(loginUsers)
    }

    @Query("SELECT * FROM user_login")
    fun getAllLoginUsers(): LiveData<List<UserLoginEntity>>

    @Insert
    fun insertAll(loginUsers: List<UserLoginEntity>)

    @Query("DELETE FROM user_login")
    fun deleteAll()

    @Query("DELETE FROM user_login WHERE user_id = :userId")
    fun deleteByUserId(userId: String)

    /**
     * Unlike getAllLoginUsers, this runs synchronously, so Room rejects it on the main thread
     * unless that is allowed.
     */
    @Query("SELECT * FROM user_login")
    fun getAllLoginUsersOnce() :List<UserLoginEntity>
}
