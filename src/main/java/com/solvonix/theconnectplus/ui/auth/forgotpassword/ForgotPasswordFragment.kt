/*
 * Runs the password reset screen. Typed text goes into a ForgotPasswordVM, whose property
 * callbacks drive the field's error and the button's enabled state. A click starts the VM, whose
 * callback turns the email into a ForgotPasswordRequest on the ViewModel. The ViewModel's result
 * stream then hides the progress bar and shows either a confirmation or the error text.
 */
package com.solvonix.theconnectplus.ui.auth.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputLayout
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.api.forgotpassword.request.ForgotPasswordRequest
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseFragment
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status

import javax.inject.Inject

/**
 * Asks the server for a password reset link. Opened on the back stack above the login screen, so
 * going back returns to it. Its views are bound to ForgotPasswordVM by hand.
 */
class ForgotPasswordFragment : BaseFragment() {
    companion object {
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }

    /**
     * Set by the subcomponent's inject call in configureDependencies. onViewCreated reads it, so
     * injection must have run by then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    private lateinit var forgotPasswordVM: ForgotPasswordVM

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.forgotPasswordSubComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        forgotPasswordViewModel = ViewModelProvider(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)
        // Rebuilt on every onViewCreated, while the ViewModel outlives the view, so the typed
        // email lives only in this object and the field. The lambda is the only path from the VM
        // to the network request.
        forgotPasswordVM = ForgotPasswordVM { email ->
            forgotPasswordViewModel.forgotPassword(ForgotPasswordRequest(email))
        }

        val emailLayout = view.findViewById<TextInputLayout>(R.id.forgotEmailLayout)
        val forgotButton = view.findViewById<Button>(R.id.forgotButton)
        val forgotResult = view.findViewById<TextView>(R.id.forgotResult)
        val forgotProgress = view.findViewById<ProgressBar>(R.id.forgotProgress)

        view.findViewById<EditText>(R.id.forgotEmail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable stores null rather than an empty string.
                forgotPasswordVM.email = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        forgotPasswordVM.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // ifEmpty turns an empty error into null, which clears the layout's error instead
                // of showing a blank one.
                emailLayout.error = forgotPasswordVM.getEmailError().ifEmpty { null }
                forgotButton.isEnabled = forgotPasswordVM.loginBtnEnabled
            }
        })
        // The callback fires only on a change, so the button's first state is set here by hand.
        forgotButton.isEnabled = forgotPasswordVM.loginBtnEnabled

        forgotButton.setOnClickListener {
            dismissKeyboard(it)
            forgotResult.visibility = View.GONE
            forgotProgress.visibility = View.VISIBLE
            // The button stays off until a result arrives, so repeated taps cannot send more
            // requests.
            forgotButton.isEnabled = false
            forgotPasswordVM.login()
        }
        view.findViewById<TextView>(R.id.backToLogin).setOnClickListener {
            requireActivity().onBackPressed()
        }

        forgotPasswordViewModel.forgotPasswordObserver.observe(viewLifecycleOwner, EventObserver {
            forgotProgress.visibility = View.GONE
            // Restored from the VM rather than set to true, so an address that became invalid in
            // the meantime keeps the button off.
            forgotButton.isEnabled = forgotPasswordVM.loginBtnEnabled
            // A success carries no text of its own.
            if (it.status == Status.SUCCESS) {
                // The email is read when the response arrives, so if the text was edited while the
                // request ran, the message shows the new text rather than the address that was
                // sent.
                forgotResult.text = "A link to set a new password has been sent to ${forgotPasswordVM.email}."
                forgotResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.upcomingDays))
            } else {
                forgotResult.text = it.error
                forgotResult.setTextColor(ContextCompat.getColor(requireContext(), R.color.redText))
            }
            forgotResult.visibility = View.VISIBLE
        })
    }
}
