/*
 * Data class holding five String fields, compared and copied by value.
 */
package com.solvonix.theconnectplus.utils.retrofit

data class ServerError(
    val status:String,
    val server_time:String,
    val response_code:String,
    val message:String,
    val data:String
)
