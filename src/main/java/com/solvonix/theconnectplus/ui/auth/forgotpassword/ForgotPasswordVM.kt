/*
 * Holds the email bound to the forgot-password form. It derives the error text, the validity flag
 * and the button state from that email, and passes a non-blank email to the listener on login.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword

import android.util.Patterns
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.solvonix.theconnectplus.BR

class ForgotPasswordVM(private val forgotPasswordListener:(email:String) -> Unit) : BaseObservable() {

    // Email
    @get:Bindable
    var email:String?= null
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
        }

    /**
     * Returns an empty string when the email matches the pattern or is null or blank, so no error
     * shows before the user types. For example, "ab" gets the message.
     */
    @Bindable(value = ["email"])
    fun getEmailError(): String {
        return if(Patterns.EMAIL_ADDRESS.matcher(email?: "").matches().or(email.isNullOrBlank())){
            ""
        } else {
            "Invalid email address"
        }
    }

    @get:Bindable(value = ["email"])
    var emailValid: Boolean = true
        get() = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email!!).matches()
        set(value) {
            field = value
        }

    // Login button enabled state
    @get:Bindable(value = ["email"])
    var loginBtnEnabled: Boolean = false
        get() = emailValid
        set(value) {
            field = value
        }

    // Pass the entered email to the listener
    fun login(){
        if (email.isNullOrBlank()) return
        forgotPasswordListener(email!!)
    }
}
