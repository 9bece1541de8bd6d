/*
 * Claims urls that matchTemplate fits to TEMPLATE_URL_YOUTUBE and converts the generic result into
 * a YoutubeLinkInfo without reading the document.
 */
package com.ixnerex.linkpreview.opengraph.parser

import com.ixnerex.linkpreview.RegExConstants
import com.ixnerex.linkpreview.matchTemplate
import org.jsoup.nodes.Document

class YoutubeParser: SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return matchTemplate(linkUrl, RegExConstants.TEMPLATE_URL_YOUTUBE)
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        // TODO: find more information form document, for now return basic result
        val result = YoutubeLinkInfo()
        // Only the shared fields are copied, so userAvatarUrl, viewsCount and commentsCount stay
        // at their empty defaults.
        basicResult.copyTo(result)
        return result
    }
}
