/*
 * Room DAO over the tcp_parent table that reads the teachers linked to a given id and replaces the
 * table's whole contents in one step.
 */
package com.solvonix.theconnectplus.db.user.teacher

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.solvonix.theconnectplus.db.BaseDao
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoEntity

@Dao
interface TeacherDao : BaseDao<ParentInfoEntity> {
    /**
     * Unions two lookups on the same id. The first finds active teachers linked to that student id
     * through tcp_parent, with their staff designation. The second finds teachers whose
     * tcp_classmanager class matches that id, labelled 'Teacher'.
     */
    @Query("select tp.userId, tp.firstName, tp.lastName, tp.userPic, tc.designation from tcp_parent inner join tcp_teacher tp on tcp_parent.parentId = tp.userId\n" +
            "inner join tcp_staff tc on tcp_parent.parentId = tc.userId where tp.isActive=1 and tcp_parent.`studentId`=:userId\n" +
            "union select tp.userId, tp.firstName,  tp.lastName, tp.userPic, 'Teacher' tc from tcp_classmanager\n" +
            "inner join tcp_teacher tp on tp.userId = tcp_classmanager.`teacherId` where tcp_classmanager.`classId`=:userId")
    fun getUserLocations(userId: String): LiveData<List<ParentInfoEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<ParentInfoEntity>)

    @Query("delete from tcp_parent")
    fun deleteAll()

    /**
     * Delete and insert run in one transaction, so a failed insert also rolls back the delete.
     */
    @Transaction
    fun updateData(users: List<ParentInfoEntity>) {
        deleteAll()

        insertAll(users)
    }
}
