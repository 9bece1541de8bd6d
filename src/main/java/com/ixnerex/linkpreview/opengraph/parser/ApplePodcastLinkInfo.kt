/*
 * Adds a date string, empty by default, to the shared preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class ApplePodcastLinkInfo(
    var date: String = ""
) : OpenGraphLinkInfo()
