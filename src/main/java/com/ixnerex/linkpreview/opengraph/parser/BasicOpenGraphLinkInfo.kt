/*
 * Concrete subtype that adds no fields, so the sealed base can be instantiated.
 */
package com.ixnerex.linkpreview.opengraph.parser

class BasicOpenGraphLinkInfo : OpenGraphLinkInfo()
