/*
 * Runs the login screen with two view models: the fragment-scoped LoginViewModel sends the request
 * and reports the answer, while a LoginVM built anew with each view holds the typed email and
 * password and decides the email error and whether the button is enabled. Text watchers push input
 * into LoginVM, and any property change it announces refreshes the error and the button together.
 * A click shows the progress and calls LoginVM.login, which hands the fields to
 * LoginViewModel.login; logInObserver then hides the progress and either opens MainActivity or
 * shows the error text. viewModelFactory is lateinit, so configureDependencies has to inject it
 * before onViewCreated runs.
 */
package com.solvonix.theconnectplus.ui.auth.login

import android.content.Intent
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

import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textfield.TextInputLayout
import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseFragment
import com.solvonix.theconnectplus.ui.auth.AuthenticationActivity
import com.solvonix.theconnectplus.ui.main.MainActivity
import com.solvonix.theconnectplus.utils.livedata.EventObserver
import com.solvonix.theconnectplus.utils.retrofit.Status

import javax.inject.Inject

/**
 * The login form. No data-binding compiler runs, so the views are bound to LoginVM by hand: typing
 * goes to its setters and its property changes refresh the error and the button.
 */
class LoginFragment : BaseFragment() {
    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the fragment's ViewModelStore in onViewCreated, so the same instance is returned
     * after a configuration change.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * A plain object rebuilt in every onViewCreated; its lambda links the form to
     * LoginViewModel.login.
     */
    private lateinit var loginVM: LoginVM

    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.loginSubComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        loginVM = LoginVM { email, password -> loginViewModel.login(email, password) }

        val emailLayout = view.findViewById<TextInputLayout>(R.id.loginEmailLayout)
        val loginButton = view.findViewById<Button>(R.id.loginButton)
        val loginError = view.findViewById<TextView>(R.id.loginError)
        val loginProgress = view.findViewById<ProgressBar>(R.id.loginProgress)
        // Set once here; the property callback below does not refresh it.
        view.findViewById<TextView>(R.id.appVersion).text = loginVM.appVersion

        view.findViewById<EditText>(R.id.loginEmail).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as null, so LoginVM sees the field after each edit.
                loginVM.email = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        view.findViewById<EditText>(R.id.loginPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                loginVM.password = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        loginVM.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // An empty error string becomes null, which removes the TextInputLayout error
                // instead of leaving an empty error line.
                emailLayout.error = loginVM.getEmailError().ifEmpty { null }
                loginButton.isEnabled = loginVM.getLoginBtnEnabled()
            }
        })
        // The callback fires only on changes, so the button needs its starting state set here.
        loginButton.isEnabled = loginVM.getLoginBtnEnabled()

        loginButton.setOnClickListener {
            dismissKeyboard(it)
            loginError.visibility = View.GONE
            // No view model posts LOADING, so the progress is shown here until the answer comes.
            loginProgress.visibility = View.VISIBLE
            // Disabled until the answer arrives, so a second tap cannot start another login while
            // one is pending.
            loginButton.isEnabled = false
            loginVM.login()
        }
        // The cast requires AuthenticationActivity as the host; any other host throws
        // ClassCastException here.
        view.findViewById<TextView>(R.id.forgotPassword).setOnClickListener {
            (activity as AuthenticationActivity).openForgotPassword()
        }

        // Observed with viewLifecycleOwner, so the observer is dropped with the view and does not
        // touch destroyed widgets.
        loginViewModel.logInObserver.observe(viewLifecycleOwner, EventObserver {
            loginProgress.visibility = View.GONE
            // Re-enabled from the form's state rather than set to true, so an invalid form stays
            // locked after an error.
            loginButton.isEnabled = loginVM.getLoginBtnEnabled()
            when (it.status) {
                // The session is already stored: the user goes on to the dashboard, without the
                // login screens behind it.
                Status.SUCCESS -> {
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    // CLEAR_TASK only takes effect together with NEW_TASK; the pair finishes the
                    // task's activities before MainActivity starts.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                else -> {
                    // Any status other than SUCCESS lands here and shows the response's error
                    // text.
                    loginError.text = it.error
                    loginError.visibility = View.VISIBLE
                }
            }
        })
    }
}
