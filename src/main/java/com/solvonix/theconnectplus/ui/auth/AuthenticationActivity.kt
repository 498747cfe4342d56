/*
 * Hosts the sign-in screens. onCreate asks AuthenticationViewModel to load the stored login users
 * once. When the list arrives through studentObserver, it sets LoginFragment as the base fragment
 * if the list is empty, or LoggedInUserListFragment if it is not, inside authentication_content.
 * NavigationFragmentManager needs its fragment manager and container id before any navigation
 * call, so onCreate sets both before observing. openForgotPassword and openLoginPassword switch
 * screens through that same manager.
 */
package com.solvonix.theconnectplus.ui.auth

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.solvonix.theconnectplus.R
import com.solvonix.theconnectplus.db.user.UserLoginEntity
import com.solvonix.theconnectplus.di.modules.MainComponent
import com.solvonix.theconnectplus.ui.BaseActivity
import com.solvonix.theconnectplus.ui.NavigationFragmentManager
import com.solvonix.theconnectplus.ui.auth.forgotpassword.ForgotPasswordFragment
import com.solvonix.theconnectplus.ui.auth.login.LoginFragment
import com.solvonix.theconnectplus.ui.auth.loginuserlist.LoggedInUserListFragment

import javax.inject.Inject

import timber.log.Timber

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class AuthenticationActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var navigationFragmentManager: NavigationFragmentManager
    private lateinit var authenticationViewModel: AuthenticationViewModel

    /**
     * This injection is what fills viewModelFactory, so it must have run before onCreate builds
     * the view model.
     */
    override fun configureDependencies(mainComponent: MainComponent) {
        mainComponent.loginSubComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android accepts window features only before content is added, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_authentication)
        authenticationViewModel = ViewModelProvider(this, viewModelFactory).get(AuthenticationViewModel::class.java)
        navigationFragmentManager = NavigationFragmentManager()
        navigationFragmentManager.fragmentManager = supportFragmentManager
        navigationFragmentManager.containerId = R.id.authentication_content
        // The query finishes later on a background thread. The observer registered below still
        // gets the value, because LiveData hands its latest value to new observers.
        authenticationViewModel.getUsersList()
        authenticationViewModel.studentObserver.observe(this, Observer<List<UserLoginEntity>> { logInUsers ->
            when {
                logInUsers.isEmpty() -> {
                    // After recreation (savedInstanceState is not null), the fragment manager
                    // restores the earlier fragments itself, so adding another would stack a
                    // duplicate; this branch only toasts and logs.
                    if(savedInstanceState==null) navigationFragmentManager.addAsBaseFragment(LoginFragment.newInstance())
                    else {
                        Toast.makeText(this,"Save Instance ",Toast.LENGTH_SHORT).show()
                        Timber.d("AuthenticationActivity : Save Instance ")
                    }
                }
                else -> {
                    // The fragment is handed its own mutable copy of the users rather than the
                    // observed list.
                    if(savedInstanceState==null) navigationFragmentManager.addAsBaseFragment(LoggedInUserListFragment.newInstance(logInUsers.toMutableList()))
                    else {
                        Toast.makeText(this,"Save Instance ",Toast.LENGTH_SHORT).show()
                        Timber.d("AuthenticationActivity : Save Instance ")
                    }
                }
            }
        })
    }

    fun openForgotPassword() {
        // Going on the back stack lets Back return to the current screen.
        navigationFragmentManager.addFragmentToBackStackWithoutAnimation(ForgotPasswordFragment.newInstance())
    }

    fun openLoginPassword() {
        // This replaces the base screen with login. The keyboard is then hidden, and if no view
        // has focus a null token is passed.
        navigationFragmentManager.addAsBaseFragment(LoginFragment.newInstance())
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
