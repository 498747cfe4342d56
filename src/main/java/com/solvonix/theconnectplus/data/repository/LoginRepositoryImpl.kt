/*
 * Logs in by asking the injected LoginService for its login API on each call and returning that
 * API's getToken Single unchanged. No parsing or caching happens here, so subscribers receive the
 * raw response.
 */
package com.solvonix.theconnectplus.data.repository

import com.solvonix.theconnectplus.api.login.request.LoginRequest
import com.solvonix.theconnectplus.ui.auth.login.service.LoginService

import io.reactivex.Single

import javax.inject.Inject

class LoginRepositoryImpl @Inject constructor(
    val loginService: LoginService
) : LoginRepository {
    override fun getLogin(loginRequest: LoginRequest): Single<String> =
        loginService.getLogInApi().getToken(loginRequest)
}
