package com.solvonix.theconnectplus.utils.livedata

/**
 * Wraps content that must be handled once, e.g. a login result that shows one message.
 */
class Event<T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time, null after that.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
