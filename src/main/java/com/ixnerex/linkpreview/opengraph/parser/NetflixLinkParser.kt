/*
 * For Netflix URLs, keeps the generic result but shortens the title.
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class NetflixLinkParser : SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return  linkUrl.startsWith("https://www.netflix")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = NetflixLinkInfo()
        basicResult.copyTo(result)

        // split always yields at least one piece. "Watch Show | Netflix" becomes " Show", keeping
        // the leading space.
        result.title = basicResult.title.split(" | ")[0].removePrefix("Watch")

        return result
    }

}
