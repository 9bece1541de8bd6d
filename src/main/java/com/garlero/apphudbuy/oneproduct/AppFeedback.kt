package com.garlero.apphudbuy.oneproduct

import androidx.annotation.StringRes

/** A user review shown on the paywall: name, text, language label and its stars. */
data class AppFeedback(
    @StringRes val nameResId: Int,
    @StringRes val textResId: Int,
    @StringRes val languageResId: Int,
    val startCount: Int = 5,
)
