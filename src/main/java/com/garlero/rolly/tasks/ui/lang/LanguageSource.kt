/*
 * Holds the fixed, in-memory catalogue of languages and resolves a language code to one of its
 * entries. The list is built once, when the object is first used. Its order sets the default
 * language and also the display order, since LanguageVM filters it without re-sorting. Lookups
 * never return null: any code that is not in the list, including differently cased input, yields
 * the first entry instead.
 */
package com.garlero.rolly.tasks.ui.lang

object LanguageSource {

    /**
     * There are thirty entries. The first 24 default to LanguageType.LANG and the last six are
     * tagged CONLANG, so natural languages come before constructed ones. Each code appears once,
     * so a lookup matches at most one entry; a repeated code would make the later entry
     * unreachable through getLanguageByCode.
     */
    val allLanguages = listOf(
        LanguageItem.Language("English", "en", com.garlero.resources.R.drawable.ic_flag_en),
        LanguageItem.Language("Spanish", "es", com.garlero.resources.R.drawable.ic_flag_es),
        LanguageItem.Language("Chinese", "zh", com.garlero.resources.R.drawable.ic_flag_zh),
        LanguageItem.Language("Hindi", "hi", com.garlero.resources.R.drawable.ic_flag_hi),
        LanguageItem.Language("Arab", "ar", com.garlero.resources.R.drawable.ic_flag_ar),
        LanguageItem.Language("French", "fr", com.garlero.resources.R.drawable.ic_flag_fr),
        LanguageItem.Language("Russian", "ru", com.garlero.resources.R.drawable.ic_flag_ru),
        LanguageItem.Language("Portuguese", "pt", com.garlero.resources.R.drawable.ic_flag_pt),
        LanguageItem.Language("Bengal", "bn", com.garlero.resources.R.drawable.ic_flag_bn),
        LanguageItem.Language("German", "de", com.garlero.resources.R.drawable.ic_flag_de),
        LanguageItem.Language("Japanese", "ja", com.garlero.resources.R.drawable.ic_flag_ja),
        LanguageItem.Language("Punjabi", "pa", com.garlero.resources.R.drawable.ic_flag_pa),
        LanguageItem.Language("Javanese", "jv", com.garlero.resources.R.drawable.ic_flag_jv),
        LanguageItem.Language("Korean", "ko", com.garlero.resources.R.drawable.ic_flag_ko),
        LanguageItem.Language("Tamil", "ta", com.garlero.resources.R.drawable.ic_flag_ta),
        LanguageItem.Language("Turkish", "tr", com.garlero.resources.R.drawable.ic_flag_tr),
        LanguageItem.Language("Italian", "it", com.garlero.resources.R.drawable.ic_flag_it),
        LanguageItem.Language("Vietnamese", "vi", com.garlero.resources.R.drawable.ic_flag_vi),
        LanguageItem.Language("Polish", "pl", com.garlero.resources.R.drawable.ic_flag_pl),
        LanguageItem.Language("Ukrainian", "uk", com.garlero.resources.R.drawable.ic_flag_uk),
        LanguageItem.Language("Dutch", "nl", com.garlero.resources.R.drawable.ic_flag_nl),
        LanguageItem.Language("Swahili", "sw", com.garlero.resources.R.drawable.ic_flag_sw),
        LanguageItem.Language("Indonesian", "id", com.garlero.resources.R.drawable.ic_flag_id),
        LanguageItem.Language("Chechen", "ce", com.garlero.resources.R.drawable.ic_flag_ce),
        LanguageItem.Language(
            "Esperanto", "eo", com.garlero.resources.R.drawable.ic_flag_eo,
            type = LanguageType.CONLANG
        ),
        LanguageItem.Language(
            "Klingon", "tlh", com.garlero.resources.R.drawable.ic_flag_tlh,
            type = LanguageType.CONLANG
        ),
        LanguageItem.Language(
            "Elvish", "elv", com.garlero.resources.R.drawable.ic_flag_elv,
            type = LanguageType.CONLANG
        ),
        LanguageItem.Language(
            "Dorthraki", "dot", com.garlero.resources.R.drawable.ic_flag_dot,
            type = LanguageType.CONLANG
        ),
        LanguageItem.Language(
            "High Valyrian", "hiv", com.garlero.resources.R.drawable.ic_flag_hiv,
            type = LanguageType.CONLANG
        ),
        LanguageItem.Language(
            "Lojban", "jbo", com.garlero.resources.R.drawable.ic_flag_jbo,
            type = LanguageType.CONLANG
        )
    )

    /**
     * Fallback language, here English with code en; this relies on allLanguages being non-empty,
     * because first() throws on an empty list.
     */
    val defLanguage = allLanguages.first()
    fun getLanguageByCode(code: String): LanguageItem.Language {
        // The comparison is exact and case-sensitive: "fr" returns French, while "FR" or an
        // unknown code such as "xx" falls through to defLanguage.
        return allLanguages.firstOrNull { it.code == code } ?: defLanguage
    }
}
