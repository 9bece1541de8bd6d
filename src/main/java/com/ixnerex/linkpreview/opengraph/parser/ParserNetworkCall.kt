/*
 * Fetches a page with Jsoup and fills a BasicOpenGraphLinkInfo from its og: meta tags. Fields that
 * are still empty then fall back to the page title, the meta description and the requested url. It
 * looks for an icon link, then hands the document and the result to the first entry in
 * specificParsers that accepts the result url, and returns that parser's typed result. Any
 * exception yields a new, unfilled BasicOpenGraphLinkInfo.
 */
package com.ixnerex.linkpreview.opengraph.parser

import com.garlero.core.network.serverUrl
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

internal class ParserNetworkCall {
    private val REFERRER: String = "http://www.google.com"
    /**
     * Jsoup reads this value in milliseconds, so a request may wait up to 100 seconds.
     */
    private val TIMEOUT: Int = 100000
    private val DOC_SELECT_QUERY: String = "meta[property^=og:]"
    private val OPEN_GRAPH_KEY: String = "content"
    private val PROPERTY: String = "property"
    private val OG_IMAGE: String = "og:image"
    private val OG_DESCRIPTION: String = "og:description"
    private val OG_URL: String = "og:url"
    private val OG_TITLE: String = "og:title"
    private val OG_SITE_NAME: String = "og:site_name"
    private val OG_TYPE: String = "og:type"
    private val OG_AUDIO: String = "og:audio"

    /**
     * Checked in this order, and the first parser whose supportLink accepts the url wins, so a url
     * claimed by two parsers goes to the earlier one.
     */
    private val specificParsers = arrayOf(
        SpotifyLinkParser(), PinterestLinkParser(), SoundCloudLinkParser(), NetflixLinkParser(),
        AppleMusicParser(), GoogleMapsLinkParser(), GooglePlayLinkParser(), AppStoreLinkParser(),
        ApplePodcastLinkParser(), TwitterParser(), YoutubeParser()
    )

    /**
     * Function which will call the URL and pass the doc to jsoup for parsing html page.
     * @param url : asking url.
     * @param agent : agent of browser
     */
    fun callUrl(url: String, agent: String): OpenGraphLinkInfo {
        val basicOpenGraphLinkInfo = BasicOpenGraphLinkInfo()
        try {
            // ignoreContentType lets non-HTML responses be parsed instead of raising an exception,
            // and redirects are followed before parsing.
            val resp = Jsoup
                .connect(serverUrl(url))
                .ignoreContentType(true)
                .userAgent(agent)
                .referrer(REFERRER)
                .timeout(TIMEOUT)
                .followRedirects(true)
                .execute()

            val doc = resp.parse()
            val ogTags = doc.select(DOC_SELECT_QUERY)
            if (ogTags.size > 0) {
                // Tags are read in document order and a repeated property overwrites the earlier
                // value: with two og:image tags, the last one is kept. og: properties not listed
                // here are ignored.
                ogTags.forEachIndexed { index, element ->
                    val tag = element.attr(PROPERTY)
                    if (tag.startsWith("og:")) {
                        println(tag)
                    }
                    when {
                        tag == OG_IMAGE -> {
                            basicOpenGraphLinkInfo.image = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_DESCRIPTION -> {
                            basicOpenGraphLinkInfo.description = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_URL -> {
                            basicOpenGraphLinkInfo.url = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_TITLE -> {
                            basicOpenGraphLinkInfo.title = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_SITE_NAME -> {
                            basicOpenGraphLinkInfo.siteName = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_TYPE -> {
                            basicOpenGraphLinkInfo.type = element.attr(OPEN_GRAPH_KEY)
                        }
                        tag == OG_AUDIO -> {
                            basicOpenGraphLinkInfo.audio = element.attr(OPEN_GRAPH_KEY)
                        }
                    }
                }
            }
            // the following are parser if the OG is not available, title and description of site is captured
            if (basicOpenGraphLinkInfo.title.isEmpty()) {
                basicOpenGraphLinkInfo.title = doc.title()
            }
            if (basicOpenGraphLinkInfo.description.isEmpty()) {
                basicOpenGraphLinkInfo.description =
                    if (doc.select("meta[name=description]").size != 0) {
                        // Uses the content of the first meta element named description, or empty
                        // text when that attribute is absent.
                        doc.select("meta[name=description]").first()?.attr("content") ?: ""
                    } else {
                        ""
                    }
            }
            if (basicOpenGraphLinkInfo.url.isEmpty()) {
                // Falls back to the url as the caller passed it, not the value returned by
                // serverUrl, so icon resolution and site matching below have a url to use.
                basicOpenGraphLinkInfo.url = url
            }
            // This must run after the url fallback, because relative icon paths are joined to the
            // base of the result url.
            findSiteIcon(doc, basicOpenGraphLinkInfo)

            // Matching uses the result url, which is og:url when the page declared one, so a link
            // is matched on the url the page gives for itself.
            specificParsers.forEach{
                if(it.supportLink(basicOpenGraphLinkInfo.url)){
                    return it.parse(doc, basicOpenGraphLinkInfo)
                }
            }
            return basicOpenGraphLinkInfo
        } catch (e: Exception) {
            e.printStackTrace()
            return BasicOpenGraphLinkInfo()
        }
    }

    /**
     * Sets iconUrl from the first link of the first non-empty group: apple-touch-icon, then rel
     * exactly "shortcut icon", then any rel starting with icon. When none exists, iconUrl is left
     * unchanged.
     */
    private fun findSiteIcon(doc: Document, openGraphResult: OpenGraphLinkInfo) {
        val appleTouchIcons = doc.select("link[rel=apple-touch-icon]")
        if (appleTouchIcons.size > 0) {
            var link = appleTouchIcons[0].attr("href")
            if (link.startsWith("//")) {
                link = appleTouchIcons[0].absUrl("href")
            } else if (!link.startsWith("http")) {
                link = getBaseUrl(openGraphResult.url) + link
            }
            openGraphResult.iconUrl = link
            return
        } else {
            val shortcutIcons = doc.select("link[rel=shortcut icon]")
            if (shortcutIcons.size > 0) {
                var link = shortcutIcons[0].attr("href")
                if (link.startsWith("//")) {
                    link = shortcutIcons[0].absUrl("href")
                } else if (!link.startsWith("http")) {
                    link = getBaseUrl(openGraphResult.url) + link
                }
                openGraphResult.iconUrl = link
                return
            } else {
                val iconSizes = doc.select("link[rel^=icon]")
                if (iconSizes.size > 0) {
                    var link = iconSizes[0].attr("href")
                    if (link.startsWith("//")) {
                        link = iconSizes[0].absUrl("href")
                    } else if (!link.startsWith("http")) {
                        link = getBaseUrl(openGraphResult.url) + link
                    }
                    openGraphResult.iconUrl = link
                    return
                }
            }
        }
    }
}
