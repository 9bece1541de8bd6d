/*
 * The site parser contract: supportLink picks urls, and parse returns the enriched result.
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

interface SpecificSiteParser {
    fun supportLink(linkUrl:String): Boolean

    fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo
}
