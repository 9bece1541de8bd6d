/*
 * A result type with avatar, view and comment fields that YoutubeParser leaves empty.
 */
package com.ixnerex.linkpreview.opengraph.parser

class YoutubeLinkInfo(
    var userAvatarUrl: String = "",
    var viewsCount: String = "",
    var commentsCount: String = ""
) : OpenGraphLinkInfo()
