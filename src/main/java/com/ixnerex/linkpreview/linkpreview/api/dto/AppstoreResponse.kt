package com.ixnerex.linkpreview.linkpreview.api.dto

import com.google.gson.annotations.SerializedName

/** The App Store lookup answer: one result per app id. */
data class AppstoreResponse(
    @SerializedName("resultCount") val resultCount: Int? = null,
    @SerializedName("results") val results: List<Result>? = null,
) {
    data class Result(
        @SerializedName("averageUserRating") val averageUserRating: Double? = null,
        @SerializedName("userRatingCount") val userRatingCount: Long? = null,
    )
}
