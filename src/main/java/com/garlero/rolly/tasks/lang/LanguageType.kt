/*
 * Marks whether a language is natural (LANG) or constructed (CONLANG).
 */
package com.garlero.rolly.tasks.lang

enum class LanguageType {
    LANG, CONLANG
}
