/*
 * Sealed base for all preview results: shared Open Graph fields as mutable strings defaulting to
 * empty, which subtypes extend.
 */
package com.ixnerex.linkpreview.opengraph.parser

sealed class OpenGraphLinkInfo(
    var title: String = "",
    var description: String = "",
    var url: String = "",
    var image: String = "",
    var siteName: String = "",
    var type: String = "",
    var iconUrl: String = "",
    var audio:String = ""
)
