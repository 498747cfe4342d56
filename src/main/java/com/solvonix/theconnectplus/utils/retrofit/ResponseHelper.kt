package com.solvonix.theconnectplus.utils.retrofit

/**
 * Response with a status and a message.
 */
data class ResponseHelper(val status: Boolean, val message: String)
