package com.ixnerex.linkpreview.linkpreview.api.dto

import com.google.gson.annotations.SerializedName

/** A public profile's answer; only the avatar is read. */
data class InstaPublicProfileInfoResp(
    @SerializedName("graphql") val graphql: Graphql? = null,
) {
    data class Graphql(@SerializedName("user") val user: User? = null)

    data class User(@SerializedName("profile_pic_url_hd") val profilePicHD: String? = null)
}
