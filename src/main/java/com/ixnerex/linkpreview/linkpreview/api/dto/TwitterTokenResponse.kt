/*
 * Holds the access_token and token_type fields that Gson reads from a token JSON response.
 */
package com.ixnerex.linkpreview.linkpreview.api.dto

import com.google.gson.annotations.SerializedName

data class TwitterTokenResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("token_type")
    var tokenType: String
)
