/*
 * Adds a rating value and a rating count to the shared preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class AppStoreLinkInfo(
    var appRate: Float = 0f,
    var rateCount: String = ""
) : OpenGraphLinkInfo()
