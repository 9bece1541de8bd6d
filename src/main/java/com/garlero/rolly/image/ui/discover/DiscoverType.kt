/*
 * Lists the eight kinds of entry the discover screen can offer.
 */
package com.garlero.rolly.image.ui.discover

enum class DiscoverType {
    ASK,
    AI_IMAGE,
    IMAGE_TO_IMAGE,
    WEB_PAGE,
    PDF_SUMMARY,
    REC_TEXT,
    REC_IMAGE,
    BROWSE_PROMTS
}
