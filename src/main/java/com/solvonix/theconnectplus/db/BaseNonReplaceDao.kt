/*
 * Suspending Room DAO base in which every insert keeps the default abort strategy, so a duplicate
 * key throws instead of replacing.
 */
package com.solvonix.theconnectplus.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseNonReplaceDao<in T> {
    @Insert
    suspend fun insertAll(obj: Array<out T>)

    @Insert
    suspend fun insert(obj: T): Long

    @Update
    suspend fun update(obj: T)

    @Delete
    suspend fun delete(obj: T)
}
