/*
 * Retrofit GET endpoints for profile and parent info, each emitting the raw body as a string.
 */
package com.solvonix.theconnectplus.ui.main.api

import io.reactivex.Observable

import retrofit2.http.GET

interface DashboardApi {

    @GET("profile")
    fun getStudentProfile() : Observable<String>


    @GET("student/parent-info")
    fun getParentInfo() : Observable<String>




}
