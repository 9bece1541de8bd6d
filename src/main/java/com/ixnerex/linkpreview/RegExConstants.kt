/*
 * Regex source strings for recognising site URLs. They are applied with containsMatchIn, so a
 * pattern may match anywhere inside a URL.
 */
package com.ixnerex.linkpreview

internal object RegExConstants {

    val TEMPLATE_URL_FACEBOOK = "(?:https?:\\/\\/)(?:(?:m\\.)?|(?:www\\.)?)(?:facebook|fb).com"

    val TEMPLATE_URL_YOUTUBE = "^.*(youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=|&v=)([^#&?]*).*"

    val TEMPLATE_URL_TWITTER = "(?:https?:\\/\\/)(?:(?:m\\.)?|(?:www\\.)?)(?:twitter).com"

    val TEMPLATE_URL_INSTAGRAM = "(?:https?:\\/\\/)(?:www\\.)?(?:instagram).com"

    /**
     * The numeric app id lands in group 2 when the path has id followed by digits, or in group 3
     * when it comes from an id query parameter.
     */
    val TEMPLATE_URL_APPSTORE = "(?:http(?:s)?:\\/\\/)?(?:www\\.)?(?:(itunes|apps)\\.apple\\.com\\/)(?:.+\\/)(?:.+)(?:id(\\d+)|(?:\\?id=(.*?)(?:&|$)))"
}
