/*
 * Holds a fixed catalogue of languages, each with a display name, a code and a flag drawable, and
 * resolves codes to entries. Natural languages keep the default LANG type, while the constructed
 * ones are marked CONLANG. Lookups that find no matching code fall back to the first entry.
 */
package com.garlero.rolly.tasks.lang

import com.garlero.resources.R

object LanguageSource {

    /**
     * Order matters because the first entry becomes the default. Each code appears only once, so a
     * lookup matches at most one entry.
     */
    val allLanguages = listOf(
        LanguageItem.Language("English", "en", R.drawable.ic_flag_en),
        LanguageItem.Language("Spanish", "es", R.drawable.ic_flag_es),
        LanguageItem.Language("Chinese", "zh", R.drawable.ic_flag_zh),
        LanguageItem.Language("Hindi", "hi", R.drawable.ic_flag_hi),
        LanguageItem.Language("Arab", "ar", R.drawable.ic_flag_ar),
        LanguageItem.Language("French", "fr", R.drawable.ic_flag_fr),
        LanguageItem.Language("Russian", "ru", R.drawable.ic_flag_ru),
        LanguageItem.Language("Portuguese", "pt", R.drawable.ic_flag_pt),
        LanguageItem.Language("Bengal", "bn", R.drawable.ic_flag_bn),
        LanguageItem.Language("German", "de", R.drawable.ic_flag_de),
        LanguageItem.Language("Japanese", "ja", R.drawable.ic_flag_ja),
        LanguageItem.Language("Punjabi", "pa", R.drawable.ic_flag_pa),
        LanguageItem.Language("Javanese", "jv", R.drawable.ic_flag_jv),
        LanguageItem.Language("Korean", "ko", R.drawable.ic_flag_ko),
        LanguageItem.Language("Tamil", "ta", R.drawable.ic_flag_ta),
        LanguageItem.Language("Turkish", "tr", R.drawable.ic_flag_tr),
        LanguageItem.Language("Italian", "it", R.drawable.ic_flag_it),
        LanguageItem.Language("Vietnamese", "vi", R.drawable.ic_flag_vi),
        LanguageItem.Language("Polish", "pl", R.drawable.ic_flag_pl),
        LanguageItem.Language("Ukrainian", "uk", R.drawable.ic_flag_uk),
        LanguageItem.Language("Dutch", "nl", R.drawable.ic_flag_nl),
        LanguageItem.Language("Swahili", "sw", R.drawable.ic_flag_sw),
        LanguageItem.Language("Indonesian", "id", R.drawable.ic_flag_id),
        LanguageItem.Language("Chechen", "ce", R.drawable.ic_flag_ce),
        LanguageItem.Language("Esperanto", "eo", R.drawable.ic_flag_eo, LanguageType.CONLANG),
        LanguageItem.Language("Klingon", "tlh", R.drawable.ic_flag_tlh, LanguageType.CONLANG),
        LanguageItem.Language("Elvish", "elv", R.drawable.ic_flag_elv, LanguageType.CONLANG),
        LanguageItem.Language("Dorthraki", "dot", R.drawable.ic_flag_dot, LanguageType.CONLANG),
        LanguageItem.Language(
            "High Valyrian",
            "hiv",
            R.drawable.ic_flag_hiv,
            LanguageType.CONLANG
        ),
        LanguageItem.Language("Lojban", "jbo", R.drawable.ic_flag_jbo, LanguageType.CONLANG),
    )

    /**
     * This is English because it is listed first, so reordering the list changes the fallback.
     */
    val defLanguage = allLanguages.first()

    /**
     * Codes are compared exactly. An unknown code like xx, or a differently cased one like EN,
     * returns the default English entry instead of null.
     */
    fun getLanguageByCode(code: String) = allLanguages.firstOrNull { it.code == code } ?: defLanguage
}
