/*
 * getToken posts a form-encoded grant_type (client_credentials by default) with an Authorization
 * header built by the caller. getTweetInfo also takes its Authorization header from the caller.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.TweetInfo
import com.ixnerex.linkpreview.linkpreview.api.dto.TwitterTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface TwitterApi {

    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun getToken(
        @Header("Authorization") auth: String,
        @Field("grant_type") type: String = "client_credentials"
    ): Response<TwitterTokenResponse>

    /**
     * The fixed query asks for author and media expansions, plus the author's name and profile
     * image, with only the id among tweet fields.
     */
    @GET("/2/tweets/{tweet_id}?expansions=author_id,attachments.media_keys&tweet.fields=id&user.fields=name,profile_image_url")
    suspend fun getTweetInfo(
        @Header("Authorization") token: String,
        @Path("tweet_id") id: String
    ): Response<TweetInfo>
}
