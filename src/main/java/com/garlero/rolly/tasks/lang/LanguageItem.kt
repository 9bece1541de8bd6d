/*
 * Models entries of a language list: either a header carrying a title or a language with name,
 * code, flag icon and type.
 */
package com.garlero.rolly.tasks.lang

sealed class LanguageItem {
    data class Header(val title: String) : LanguageItem()
    data class Language(
        val name: String,
        val code: String,
        val iconResId: Int,
        val type: LanguageType = LanguageType.LANG
    ) : LanguageItem()
}
