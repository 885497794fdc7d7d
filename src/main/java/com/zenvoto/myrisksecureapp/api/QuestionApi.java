/*
 * Declares a Retrofit GET that sends a user id and two optional question ids and returns the raw
 * JSON response. The trailing Continuation makes Retrofit treat the method as a Kotlin suspend
 * function, so it must be called from a coroutine.
 */
package com.zenvoto.myrisksecureapp.api;

import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface QuestionApi {

    /**
     * Both headers are the same on every call. The token is passed per call, and Retrofit leaves
     * out any question-id query parameter passed as null.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @GET(value = "questionresponse/validatehideifanswered")
    Object validateHideIfAnswered(@Header("Authorization") String authToken,
                                  @Query("userId") int applicantId,
                                  @Query("masterQuestionId") Integer masterQuestionId,
                                  @Query("linkedQuestionId") Integer linkedQuestionId,
                                  Continuation<? super Response<JsonElement>> continuation);
}
