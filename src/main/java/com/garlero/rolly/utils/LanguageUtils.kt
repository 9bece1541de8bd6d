package com.garlero.rolly.utils

import java.util.Locale

object LanguageUtils {
    /**
     * The English name of the current locale's language ("German", "Japanese"), for prompts that
     * ask the AI to answer in the user's language.
     */
    fun getCurrentLocaleLanguageName(): String =
        Locale.getDefault().getDisplayLanguage(Locale.ENGLISH).ifEmpty { "English" }
}
