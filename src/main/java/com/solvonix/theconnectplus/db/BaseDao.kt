/*
 * Generic blocking Room DAO base: insertAll overwrites rows whose key clashes, while insert keeps
 * Room's default abort and returns the new row id.
 */
package com.solvonix.theconnectplus.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<in T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg obj: T)

    @Insert
    fun insert(obj: T): Long

    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}
