/*
 * Handles URLs matching the App Store template by copying the generic result into an
 * AppStoreLinkInfo and swapping the image to an 800-wide PNG.
 */
package com.ixnerex.linkpreview.opengraph.parser

import com.ixnerex.linkpreview.RegExConstants
import com.ixnerex.linkpreview.matchTemplate

import org.jsoup.nodes.Document

class AppStoreLinkParser : SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.matchTemplate(RegExConstants.TEMPLATE_URL_APPSTORE)
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = AppStoreLinkInfo()
        basicResult.copyTo(result)

        // The last path segment is replaced, so ".../a/512x512bb.jpg" becomes ".../a/800x0w.png".
        // An image with no "/" is kept whole, and an empty one becomes "/800x0w.png".
        result.image = result.image.substringBeforeLast("/") + "/800x0w.png"

        return result
    }

}
