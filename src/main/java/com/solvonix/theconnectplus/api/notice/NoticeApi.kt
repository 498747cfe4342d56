/*
 * Retrofit declarations for the notice screens: lookups of faculties, levels, classes and student
 * lists, and multipart posts that create a notice with photo parts. Every call returns an RxJava
 * Single holding the raw response body as a String, so callers parse the JSON themselves. Each
 * narrower lookup takes the ids of the wider choices above it: a faculty id for levels, faculty
 * and level for classes.
 */
package com.solvonix.theconnectplus.api.notice

import com.solvonix.theconnectplus.ui.notice.addnotice.forstudent.AddStudentNoticeModel

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface NoticeApi {
    @GET("client-faculties")
    fun getFaculty(): Single<String>

    @GET("client-levels")
    fun getFacultyLevels(
        @Query("faculty_id") facultyId: String,
    ): Single<String>

    @GET("client-courses-or-classes")
    fun getClassList(
        @Query("faculty_id") facultyId: String,
        @Query("level_id") levelId: String,
    ): Single<String>

    /**
     * Student list calls share one path and differ only in how many filter ids they send, from
     * faculty alone up to faculty, level, class and section.
     */
    @GET("client-student-lists")
    fun getStudentListByFaculty(@Query("faculty_id") facultyId: String): Single<String>

    /**
     * Same path as the student lists but sent with no query parameters at all.
     */
    @GET("client-student-lists")
    fun getTeacherList(): Single<String>


    @GET("client-student-lists")
    fun getStudentListByLevel(
        @Query("faculty_id") facultyId: String,
        @Query("level_id") levelId: String,
    ): Single<String>

    @GET("client-student-lists")
    fun getStudentListByClass(
        @Query("faculty_id") facultyId: String,
        @Query("level_id") levelId: String,
        @Query("class_id") classId: String,
    ): Single<String>

    @GET("client-student-lists")
    fun getStudentList(
        @Query("faculty_id") facultyId: String,
        @Query("level_id") levelId: String,
        @Query("class_id") classId: String,
        @Query("section_id") sectionId: String,
    ): Single<String>

    /**
     * The notice as JSON in the part "notice", the photos as the parts images[0], images[1], ...
     */
    @Multipart
    @POST("student-notice/create")
    fun addStudentNotice(
        @Part("notice") noticeBody: AddStudentNoticeModel,
        @Part images: List<MultipartBody.Part>,
    ): Single<String>

    @Multipart
    @POST("student-notice/create")
    fun addTeacherNotice(
        @Part("notice") noticeBody: AddStudentNoticeModel,
        @Part images: List<MultipartBody.Part>,
    ): Single<String>


}
