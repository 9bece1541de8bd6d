package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class SpotifyLinkParser: SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://open.spotify")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        var result = SpotifyLinkInfo()
        basicResult.copyTo(result)
        val divider = " \u00b7 "
        // E.g. "Artist · 2020 · 12 songs" gives description "Artist" and albumYear "2020 · 12
        // songs".
        val endYearPosition = basicResult.description.indexOf(divider)
        // the basic description holds several parts separated by " · ". This parser splits it
        // at the first divider: the part before goes to description, the rest to albumYear
        if(endYearPosition>0){
            val endPosition = endYearPosition
            result.description = basicResult.description.substring(0, endPosition)
            result.albumYear = basicResult.description.substring(endPosition + divider.length)
        }
        return result
    }
}
