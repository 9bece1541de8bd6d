/*
 * Category used to group languages into natural and constructed sections.
 */
package com.garlero.rolly.tasks.ui.lang

enum class LanguageType {
    LANG, CONLANG
}
