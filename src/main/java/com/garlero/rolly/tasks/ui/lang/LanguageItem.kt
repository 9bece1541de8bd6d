/*
 * Represents list rows: either a titled section header or a language with code, icon and category.
 */
package com.garlero.rolly.tasks.ui.lang

sealed class LanguageItem {
    data class Header(val title: String) : LanguageItem()
    data class Language(
        val name: String,
        val code: String,
        val iconResId: Int,
        val type: LanguageType = LanguageType.LANG
    ) : LanguageItem()
}
