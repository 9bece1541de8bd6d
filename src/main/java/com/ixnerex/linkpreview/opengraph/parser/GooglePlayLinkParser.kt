/*
 * For Play Store URLs, keeps the generic result but cuts the title at its first " - ".
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class GooglePlayLinkParser : SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://play.google.com/")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = GooglePlayLinkInfo()
        basicResult.copyTo(result)

        val index = basicResult.title.indexOf(" - ")

        // "App - Apps on Google Play" becomes "App". With no separator, or one at the start, the
        // title is unchanged.
        if (index > 0) {
            result.title = basicResult.title.substring(0, index)
        }

        return result
    }

}
