/*
 * Two YouTube Data API v3 lookups, each taking the API key and an id per call. Channels return the
 * snippet part, and videos return the snippet and statistics parts.
 */
package com.ixnerex.linkpreview.linkpreview.api

import com.ixnerex.linkpreview.linkpreview.api.dto.youtube.YoutubeChanelData
import com.ixnerex.linkpreview.linkpreview.api.dto.youtube.YoutubeVideoData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeApi {

    @GET("/youtube/v3/channels?part=snippet")
    suspend fun getChannelInfo(
        @Query("key") apiKey: String,
        @Query("id") channelId: String
    ): Response<YoutubeChanelData>


    @GET("/youtube/v3/videos?part=snippet,statistics")
    suspend fun getVideoInfo(
        @Query("key") apiKey: String,
        @Query("id") videoId: String
    ): Response<YoutubeVideoData>
}
