/*
 * Sends a forgot-password request through the service's Retrofit API and parses the raw string
 * reply on an IO thread. It then posts a one-shot Event with success or an error to
 * forgotPasswordObserver. Each subscription goes into a CompositeDisposable that is cleared in
 * onCleared, so a pending call stops delivering once the ViewModel is cleared.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvonix.theconnectplus.api.forgotpassword.request.ForgotPasswordRequest
import com.solvonix.theconnectplus.ui.auth.forgotpassword.service.ForgotPasswordService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

/**
 * @info: [ViewModel] for the forgot password API
 */
class ForgotPasswordViewModel @Inject constructor(private var forgotPasswordRepository: ForgotPasswordService) :
    ViewModel() {

    // MutableLiveData object for the forgot password result
    val forgotPasswordObserver = MutableLiveData<Event<Response<Boolean>>>()

    // Composite Disposable object for RxJava operation
    private val compositeDisposable = CompositeDisposable()

    /**
     * [Method] for ForgotPassword
     * @param forgotPasswordEmailRequest: Request holding the email address
     */
    fun forgotPassword(forgotPasswordEmailRequest: ForgotPasswordRequest) {

        // Subscribe network call by RxJava
        val result = forgotPasswordRepository.getForgotPasswordApi().forgotPassword(forgotPasswordEmailRequest)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

        // postValue is needed because both subscribeOn and observeOn use Schedulers.io(), so
        // results arrive off the main thread.
        compositeDisposable.add(
            result.map {
                // A JSONException while parsing is caught inside the parser and becomes a false
                // status. It is posted through the success callback's error branch, not the error
                // callback.
                parseForgotPasswordResponse(it)
            }.subscribe({
                if(it.status){
                    forgotPasswordObserver.postValue(Event(Response<Boolean>().success(true)))
                }else{
                    forgotPasswordObserver.postValue(Event(Response<Boolean>().error(it.message)))
                }
                }, {
                // Network and other stream failures are turned into text by
                // getRetrofitErrorMessage and posted as an error Response.
                forgotPasswordObserver.postValue(Event(Response<Boolean>().error(it.getRetrofitErrorMessage())))
            })
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription, and the container stays usable.
        compositeDisposable.clear()
    }

    /**
     * Parse response for the forgot password api
     * */
    private fun parseForgotPasswordResponse(response: String): ResponseHelper {
        // Returns status true with the server message once all five fields are read. A missing or
        // mistyped field, such as a non-numeric server_time, throws and gives false with the
        // exception text.
        try {
            val jsonObject = JSONObject(response)
            val status=jsonObject.getString("status")
            val serverTime=jsonObject.getInt("server_time")
            val responseCode=jsonObject.getString("response_code")
            val message=jsonObject.getString("message")
            val data=jsonObject.getString("data")
            Timber.d("status "+status)
            Timber.d("serverTime "+serverTime)
            Timber.d("responseCode "+responseCode)
            Timber.d("message "+message)
            Timber.d("data "+data)
            return ResponseHelper(true,message)
        } catch (e: JSONException) {
            e.printStackTrace()
            return ResponseHelper(false,e.localizedMessage)
        }
    }
}
