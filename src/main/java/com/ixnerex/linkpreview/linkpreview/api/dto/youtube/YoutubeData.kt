/*
 * Gson models of YouTube video and channel answers. Every field is nullable, so a missing key
 * reads as null, and both answers share the thumbnail types.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto.youtube

import com.google.gson.annotations.SerializedName

data class YoutubeVideoData(@SerializedName("items") val items: List<Item>? = null) {
    data class Item(
        @SerializedName("snippet") val snippet: Snippet? = null,
        @SerializedName("statistics") val statistics: Statistics? = null,
    )

    data class Snippet(
        @SerializedName("title") val title: String? = null,
        @SerializedName("channelId") val channelId: String? = null,
        @SerializedName("thumbnails") val thumbnails: Thumbnails? = null,
    )

    /**
     * Counts are strings because the service sends them as JSON strings; callers must parse them.
     */
    data class Statistics(
        @SerializedName("viewCount") val viewCount: String? = null,
        @SerializedName("commentCount") val commentCount: String? = null,
    )
}

/**
 * Only the localized title and the thumbnails of a channel's snippet are read.
 */
data class YoutubeChanelData(@SerializedName("items") val items: List<Item>? = null) {
    data class Item(@SerializedName("snippet") val snippet: Snippet? = null)

    data class Snippet(
        @SerializedName("localized") val localized: Localized? = null,
        @SerializedName("thumbnails") val thumbnails: Thumbnails? = null,
    )

    data class Localized(@SerializedName("title") val title: String? = null)
}

/**
 * Either size may be missing from an answer, which leaves that field null.
 */
data class Thumbnails(
    @SerializedName("medium") val medium: Thumbnail? = null,
    @SerializedName("maxres") val maxres: Thumbnail? = null,
)

data class Thumbnail(@SerializedName("url") val url: String? = null)
