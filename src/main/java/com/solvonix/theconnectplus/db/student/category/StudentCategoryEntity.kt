/*
 * Room entity for a student's hostel (boarders) and transport details. Every field is a String,
 * including the yes/no flags, dates, times and the map link.
 */
package com.solvonix.theconnectplus.db.student.category

import androidx.room.Entity

/**
 * The composite key allows one category row per userId-studentId pair.
 */
@Entity(primaryKeys = ["userId", "studentId"])
data class StudentCategoryEntity(
    var userId: String,
    var studentId: String,
    var isHostel: String,
    var isTransport : String,
    var boardersType: String,
    var boardersStartDate : String,
    var boardersBuilding : String,
    var boardersFloor : String,
    var boardersRoomNo : String,
    var boardersBedNo : String,
    var transportBusStop : String,
    var transportPickupBusno : String,
    var transportPickupTime : String,
    var transportDropBusNo : String,
    var transportDropTime : String,
    var transportMapLink : String
)
