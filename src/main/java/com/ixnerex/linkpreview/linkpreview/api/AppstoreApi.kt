/*
 * Retrofit lookup call on the Apple host that sends an app id as the id query parameter. It
 * returns the raw Response, so the HTTP status stays visible.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.AppstoreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppstoreApi {

    @GET("/lookup")
    suspend fun getAppInfo(
        @Query("id") id: String
    ): Response<AppstoreResponse>

}
