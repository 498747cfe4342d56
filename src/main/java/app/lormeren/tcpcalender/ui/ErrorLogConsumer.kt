/*
 * One shared error handler that writes a throwable's localized message to the debug log under the
 * Splash tag.
 */
package app.lormeren.tcpcalender.ui

import android.util.Log

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Log.d("Splash", "On dB Load Failure ${throwable.localizedMessage}")
    }
}
