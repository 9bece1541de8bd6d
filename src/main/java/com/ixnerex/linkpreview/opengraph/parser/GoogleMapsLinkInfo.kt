/*
 * Concrete subtype that adds no fields to the shared ones.
 */
package com.ixnerex.linkpreview.opengraph.parser

class GoogleMapsLinkInfo : OpenGraphLinkInfo()
