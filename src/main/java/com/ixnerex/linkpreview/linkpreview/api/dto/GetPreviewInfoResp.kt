package com.ixnerex.linkpreview.linkpreview.api.dto

import com.google.gson.annotations.SerializedName

/** Answer of the link-preview service for one url. */
data class GetPreviewInfoResp(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("icon") val icon: String? = null,
)
