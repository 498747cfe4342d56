package com.solvonix.theconnectplus.utils.retrofit

/**
 * Response with a status, data and a message.
 */
data class ResponseObjectHelper(val status: Boolean, val data: Any?, val message: String)
