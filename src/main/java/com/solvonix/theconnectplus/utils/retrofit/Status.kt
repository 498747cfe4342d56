package com.solvonix.theconnectplus.utils.retrofit

/*
Status of the Response
 */

enum class Status {
    /**
     * LOADING, SUCCESS and ERROR are the only states a response reports.
     */
    LOADING,
    SUCCESS,
    ERROR
}
