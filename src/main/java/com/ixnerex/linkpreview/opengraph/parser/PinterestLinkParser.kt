package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class PinterestLinkParser: SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://www.pinterest")
                || linkUrl.startsWith("https://pin.it")
    }

    override fun parse(
        document: Document,
        basicResult: OpenGraphLinkInfo
    ): OpenGraphLinkInfo {
        // Only rewraps the basic result as PinterestLinkInfo.
        var result = PinterestLinkInfo()
        basicResult.copyTo(result)
        return result
    }
}
