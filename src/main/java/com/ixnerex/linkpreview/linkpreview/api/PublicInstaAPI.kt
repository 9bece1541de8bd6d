/*
 * Fetches a profile by putting the username into the path with the fixed __a=1 query, and returns
 * the raw Retrofit Response.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.InstaPublicProfileInfoResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicInstaAPI {

    @GET("/{username}/?__a=1")
    suspend fun getUserInfo(
        @Path("username") userName: String,
    ): Response<InstaPublicProfileInfoResp>

}
