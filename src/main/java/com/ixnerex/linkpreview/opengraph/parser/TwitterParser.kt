/*
 * Claims urls that matchTemplate fits to TEMPLATE_URL_TWITTER. It returns a TwitterLinkInfo copy
 * of the generic result, with the surrounding curly quotes stripped from the description.
 */
package com.ixnerex.linkpreview.opengraph.parser

import com.ixnerex.linkpreview.RegExConstants
import com.ixnerex.linkpreview.matchTemplate
import org.jsoup.nodes.Document

class TwitterParser: SpecificSiteParser {

    override fun supportLink(linkUrl: String): Boolean {
        return matchTemplate(linkUrl, RegExConstants.TEMPLATE_URL_TWITTER)
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = TwitterLinkInfo()
        basicResult.copyTo(result)
        // Only a description wrapped at both ends is trimmed: “Hi” becomes Hi, while a lone
        // leading quote stays.
        if(result.description.startsWith("“") && result.description.endsWith("”")){
            result.description = result.description.substring(1, result.description.length - 1)
        }
        return result
    }
}
