/*
 * A Pinterest result type that adds no fields to OpenGraphLinkInfo.
 */
package com.ixnerex.linkpreview.opengraph.parser

class PinterestLinkInfo : OpenGraphLinkInfo()
