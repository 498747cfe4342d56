/*
 * Backs a data-bound login form. The email and password setters fire their binding ids, and the
 * error, validity and button getters name those properties as dependencies, so the view re-reads
 * them after each edit. login() passes both values to the constructor callback only when neither
 * is null or blank.
 */
package com.solvonix.theconnectplus.ui.auth.login

import android.util.Patterns
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.solvonix.theconnectplus.BR

class LoginVM(private val loginListener: (String, String) -> Unit) : BaseObservable() {

    private var loginBtnEnabledFlag: Boolean = false
    private var emailValidFlag: Boolean = true
    val appVersion = "Version: 1.0.1"

    @get:Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }

    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
        }

    // An empty field shows no error; only a non-empty malformed address does
    @Bindable("email")
    fun getEmailError(): String {
        return if (email.isNullOrBlank() || Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ""
        } else {
            "Invalid email address"
        }
    }

    fun setEmailValid(emailValid: Boolean) {
        emailValidFlag = emailValid;
    }

    @Bindable("email")
    fun getEmailValid(): Boolean {
        return if (!email.isNullOrBlank()) {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        } else {
            false
        }
    }

    fun setLoginBtnEnabled(loginBtnEnabled: Boolean) {
        this.loginBtnEnabledFlag = loginBtnEnabled;
    }

    @Bindable("email", "password")
    fun getLoginBtnEnabled(): Boolean {
        // Enabled only when the email matches the platform email pattern and the password is
        // non-blank. For example, a valid email with an empty password returns false.
        if (getEmailValid() && !password.isNullOrBlank() && getEmailValid()) {
            return true;
        }
        return false;
    }

    fun login() {
        // Local copies let the null checks smart-cast these mutable properties to String for the
        // callback.
        val email = email
        val password = password
        if (!email.isNullOrBlank() && !password.isNullOrBlank()) {
            loginListener(email, password)
        }
    }
}
