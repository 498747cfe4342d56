/*
 * Sends the login request and reports each outcome through a LiveData of events. login() calls the
 * service's token endpoint on the IO scheduler and parses the raw JSON reply on that same thread.
 * It then posts either success or an error message, using postValue because delivery happens off
 * the main thread. A successful parse saves the user's session fields to shared preferences and
 * inserts a row through the login DAO before returning. Subscriptions sit in a composite
 * disposable that is cleared with the view model.
 */
package com.solvonix.theconnectplus.ui.auth.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solvonix.theconnectplus.api.login.request.LoginRequest
import com.solvonix.theconnectplus.db.user.UserLoginDao
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService
import com.solvonix.theconnectplus.utils.livedata.Event
import com.solvonix.theconnectplus.utils.retrofit.Response
import com.solvonix.theconnectplus.utils.retrofit.ResponseHelper
import com.solvonix.theconnectplus.utils.retrofit.getRetrofitErrorMessage
import com.solvonix.theconnectplus.utils.sharedpref.SharedPreferenceStorage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class LoginViewModel @Inject constructor(
    private val preferenceStorage: SharedPreferenceStorage,
    private val loginRepository: LoginService,
    private val userLoginDao: UserLoginDao,
) :
    ViewModel() {

    /**
     * Receives one posted value per finished login attempt: either success(true) or an error
     * carrying a message.
     */
    val logInObserver: MutableLiveData<Event<Response<Boolean>>>
    private val compositeDisposable = CompositeDisposable()

    init {
        logInObserver = MutableLiveData()
    }

    fun callRepository() {

    }

    fun login(email: String, password: String) {
        Timber.d("LoginViewModel : " + email)

        // Observing on io as well keeps the parsing, the preference writes and the DAO insert off
        // the main thread.
        compositeDisposable.add(loginRepository.getLogInApi().getToken(
            LoginRequest(email, password, "123")
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response: String -> parseLoginResponse(response) }
            .subscribe({ response ->
                if (response.status) {
                    logInObserver.postValue(Event(Response<Boolean>().success(true)))
                } else {
                    // The server gave a response_code other than 200, or the JSON failed to parse,
                    // and the message from ResponseHelper is forwarded.
                    logInObserver.postValue(Event(Response<Boolean>().error(response.message)))
                }
            }) { error ->
                logInObserver.postValue(Event(Response<Boolean>().error(error.getRetrofitErrorMessage())))

            });
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests here stops a late response from posting to a view model that
        // is gone.
        compositeDisposable.clear()
    }

    /**
     * Parses the login api response and stores the logged in user's session
     *
     * @param response Login api response
     */
    private fun parseLoginResponse(response: String): ResponseHelper {
        try {
            val jsonObject = JSONObject(response)
            jsonObject.getString("status")
            val responseCode = jsonObject.getInt("response_code")
            val message = jsonObject.getString("message")
            // Only code 200 reads the data object; any other code returns the server's message
            // with status false. Every nested key is read before any preference is written, so a
            // missing key throws before a partial session is stored.
            if (responseCode == 200) {
                val mainObject = jsonObject.getJSONObject("data")
                val clientId = mainObject.getString("client_id")
                val clientObject = mainObject.getJSONObject("client")
                val schoolLogo = clientObject.getString("logo")
                val userAccessToken = mainObject.getString("token")
                val userObject = mainObject.getJSONObject("user")
                val userName = userObject.getString("full_name")
                val userEmail = userObject.getString("email")
                val userPhoto = userObject.getString("photo")
                val userId = userObject.getString("user_id")
                val userTypeId = userObject.getString("user_type_id")
                val userType = userObject.getString("user_type")
                preferenceStorage.userAlreadyLoggedIn = true
                preferenceStorage.userToken = userAccessToken
                preferenceStorage.userId = userId
                preferenceStorage.clientId = clientId
                preferenceStorage.navDisplayName = userName
                preferenceStorage.navDisplayEmail = userEmail
                preferenceStorage.navDisplayImage = userPhoto
                preferenceStorage.navSchoolImage = schoolLogo
                preferenceStorage.userType = userType
                preferenceStorage.userTypeId = userTypeId
                // The same session fields are also kept as a database row alongside the
                // preferences.
                userLoginDao.insert(
                    UserLoginEntity( userId, clientId, userEmail, userName, userPhoto, schoolLogo, userAccessToken, userTypeId, userType, "1")
                )
                return ResponseHelper(true, message)
            } else {
                return ResponseHelper(false, message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // Malformed or incomplete JSON becomes a failed ResponseHelper, so the subscriber
            // reports it through its error branch instead of the stream terminating.
            return ResponseHelper(false, e.localizedMessage)
        }
    }
}
