/*
 * Login contract that turns a LoginRequest into a Single carrying the raw response.
 */
package com.solvonix.theconnectplus.data.repository

import com.solvonix.theconnectplus.api.login.request.LoginRequest

import io.reactivex.Single

interface LoginRepository {
    fun getLogin(
        loginRequest: LoginRequest
    ): Single<String>
}
