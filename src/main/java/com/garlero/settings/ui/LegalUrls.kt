/*
 * Groups three help and legal addresses as defaults that a caller can override one by one.
 */
package com.garlero.settings.ui

data class LegalUrls(
    val helpCenter: String = "https://mobile-apps.example/help",
    val privacy: String = "https://www.termsfeed.com/live/71f7c932-062f-43f9-afa5-d13dffa22423",
    val terms: String = "https://www.termsfeed.com/live/cfba5e97-d9bb-4eec-9fe4-12c235df17a2",
)
