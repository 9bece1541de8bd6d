/*
 * Pairs a display label with the integer value of a text-recognizer option.
 */
package com.garlero.rolly.image.ui.text

data class TextRecognizerOptions(
    val label: String,
    val optionValue: Int
)
