package com.solvonix.theconnectplus.utils.livedata

import androidx.lifecycle.Observer

/**
 * A true Event can only be handled once.
 * An Observer that handle events.
 * Only content that has not been handled yet is passed on.
 */
class EventObserver<T>(private val onEventUnhandledContent:(T) -> Unit):Observer<Event<T>>{


    override fun onChanged(event: Event<T>?) {
       // Null events and content that getContentIfNotHandled returns as null are skipped.
       event?.getContentIfNotHandled()?.let {
           onEventUnhandledContent(it)
       }
    }

}
