/*
 * Bundles a display title and drawable resource id with a float ratio.
 */
package com.garlero.rolly.image.ui.image.config

data class RatioData(val title: String, val imageResId: Int, val ratio: Float)
