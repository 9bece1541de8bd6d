/*
 * Privacy-policy and terms-of-use links, with one shared default pair created when the companion
 * is first accessed.
 */
package com.ixnerex.commonandroid.ui.components

data class PrivacyTermsUrls(
    val privacy: String,
    val terms: String,
) {
    companion object {
        val default = PrivacyTermsUrls(
            privacy = "https://www.termsfeed.com/live/71f7c932-062f-43f9-afa5-d13dffa22423",
            terms = "https://www.termsfeed.com/live/cfba5e97-d9bb-4eec-9fe4-12c235df17a2",
        )
    }
}

