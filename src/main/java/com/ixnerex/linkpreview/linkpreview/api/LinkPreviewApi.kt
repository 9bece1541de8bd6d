/*
 * Single GET on the service root with key and q query parameters. Because key defaults to the
 * configured token, callers can pass only url.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.GetPreviewInfoResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LinkPreviewApi {

    @GET("/")
    suspend fun getPreview(
        @Query("key") key: String = ApiConfig.LINK_PREVIEW_TOKEN,
        @Query("q") url: String
    ): Response<GetPreviewInfoResp>
}
