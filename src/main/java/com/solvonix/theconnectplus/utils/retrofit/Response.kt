package com.solvonix.theconnectplus.utils.retrofit

/**
 * The result of a request for the screens: success() and error() set it and return it.
 */
class Response<T> {

    var status: Status = Status.LOADING
        private set
    var data: T? = null
        private set
    var error: String? = null
        private set

    fun success(data: T): Response<T> {
        status = Status.SUCCESS
        this.data = data
        return this
    }

    fun error(message: String): Response<T> {
        status = Status.ERROR
        error = message
        return this
    }
}
