package com.ixnerex.linkpreview.opengraph.parser

import java.net.URI

/**
 * True only when both title and description are empty or the literal text "null".
 */
internal fun checkNullParserResult(openGraphResult: OpenGraphLinkInfo): Boolean {
    return (openGraphResult.title.isEmpty()
            || openGraphResult.title.equals("null"))
            && (openGraphResult.description.isEmpty()
            || openGraphResult.description.equals("null"))
}

internal fun getBaseUrl(urlString: String): String {
    var url = URI.create(urlString).toURL()
    return url.protocol + "://" + url.authority + "/"
}
