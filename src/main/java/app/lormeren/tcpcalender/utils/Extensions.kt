package app.lormeren.tcpcalender.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Create a distinct LiveData that only calls the Observer when the LiveData value changes (instead of when it is set).
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : Observer<T> {
        private var initialized = false
        private var lastObj: T? = null
        // The first value is always forwarded, even when it is null, so observers get an initial
        // state. After that, only values unequal to the last forwarded one pass.
        override fun onChanged(obj: T?) {
            if (!initialized) {
                initialized = true
                lastObj = obj
                distinctLiveData.postValue(lastObj)
            } else if ((obj == null && lastObj != null) || obj != lastObj) {
                lastObj = obj
                distinctLiveData.postValue(lastObj)
            }
        }
    })
    return distinctLiveData
}

/**
 * Applies edits to SharedPreferences asynchronously
 * @param func receiver function for the SharedPreferences [Editor].
 */
inline fun SharedPreferences.edit(func: SharedPreferences.Editor.() -> Unit) {
    // The outer apply runs func on the editor, and the final apply() writes in the background
    // without reporting success.
    edit().apply(func).apply()
}
