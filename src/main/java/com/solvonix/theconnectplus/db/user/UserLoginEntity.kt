/*
 * Room row for one stored login in user_login, with identity, display details, token and user
 * type, read and written via UserLoginDao.
 */
package com.solvonix.theconnectplus.db.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_login")
data class UserLoginEntity(
    @PrimaryKey @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "client_id") val clientId: String,
    @ColumnInfo(name = "log_in_email") val logInEmail: String,
    @ColumnInfo(name = "log_in_full_name") val logInFullName: String,
    @ColumnInfo(name = "log_in_full_photo") val logInFullPhoto: String,
    @ColumnInfo(name = "client_image_url") val clientImageUrl: String,
    @ColumnInfo(name = "user_token") val userToken: String,
    @ColumnInfo(name = "user_type_id") val userTypeId: String,
    @ColumnInfo(name = "user_type") val userType: String,
    @ColumnInfo(name = "is_active_user") val isActiveUser: String
)
