/*
 * Accepts four map URL prefixes and keeps the generic result, trimming the title to the text after
 * its first " · ".
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class GoogleMapsLinkParser : SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://www.google.com/maps") ||
                linkUrl.startsWith("https://google.com/maps") ||
                linkUrl.startsWith("https://goo.gl/maps") ||
                linkUrl.startsWith("https://maps.app")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = GoogleMapsLinkInfo()
        basicResult.copyTo(result)

        val index = basicResult.title.indexOf(" · ")
        // A separator at position 0 or a missing separator leaves the title unchanged.
        if (index > 0) {
            // Adding 3 skips the separator, so "Place · Street 1" becomes "Street 1".
            result.title = basicResult.title.substring(index + 3, basicResult.title.length)
        }

        return result
    }

}
