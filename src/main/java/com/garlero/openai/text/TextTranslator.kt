/*
 * Contract for a suspending call returning English text for an input, or null.
 */
package com.garlero.openai.text

interface TextTranslator {

    suspend fun translateTextToEnglish(text: String): String?
}
