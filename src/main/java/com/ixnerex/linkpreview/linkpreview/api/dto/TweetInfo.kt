/*
 * Maps a tweet lookup JSON response through Gson into nested classes: data holds the tweet, and
 * includes holds the expanded media and user records that the tweet references. Every field is
 * nullable with a null default, so keys absent from the JSON stay null and callers must check each
 * level.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import com.google.gson.annotations.SerializedName

data class TweetInfo(
    @SerializedName("data")
    val info: Data? = null,
    @SerializedName("includes")
    val includes: Includes? = null
) {
    data class Data(
        @SerializedName("attachments")
        val attachments: Attachments? = null,
        @SerializedName("author_id")
        val authorId: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("text")
        val text: String? = null
    ) {
        /**
         * Each media key here pairs with the Includes.Media entry whose mediaKey is equal.
         */
        data class Attachments(
            @SerializedName("media_keys")
            val mediaKeys: List<String>? = null
        )
    }

    data class Includes(
        @SerializedName("media")
        val media: List<Media>? = null,
        @SerializedName("users")
        val users: List<User>? = null
    ) {
        data class Media(
            @SerializedName("media_key")
            val mediaKey: String? = null,
            @SerializedName("type")
            val type: String? = null
        )

        /**
         * The author of Data is the entry whose id equals Data.authorId.
         */
        data class User(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("profile_image_url")
            val profileImageUrl: String? = null,
            @SerializedName("username")
            val username: String? = null
        )
    }
}
