package com.garlero.rolly

import androidx.annotation.StringRes
import com.garlero.rolly.image.ui.discover.discoverNavigationRoute

/**
 * What the user sees as their message when a scanned photo is sent to the chat.
 */
@StringRes
const val SEARCH_USER_VISIBLE_TEXT: Int = com.ixnerex.localize.R.string.ai_image_describe_picture

/**
 * The route that the chat opened from a scan goes back to. The scan itself is opened by a
 * notification's action (Discover has no tile for it), so back leads to Discover.
 */
const val SCAN_BACK_NAVIGATION_ROUTE: String = discoverNavigationRoute

/**
 * The prompt the AI gets with a scanned photo, asking for the answer in the given language.
 */
fun getLocalizedPrompt(language: String): String =
    "Describe what is in this picture. If it shows text, read it out; if it shows an object, " +
        "a plant, an animal, a dish or a place, tell what it is and give useful facts about it. " +
        "Answer in $language."
