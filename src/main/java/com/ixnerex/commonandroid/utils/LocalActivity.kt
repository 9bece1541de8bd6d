package com.ixnerex.commonandroid.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext

/**
 * The Activity hosting the composition, found by unwrapping LocalContext. Throws when the
 * composition has no Activity among its context wrappers.
 */
val localActivity: ProvidableCompositionLocal<Activity> =
    compositionLocalWithComputedDefaultOf { LocalContext.currentValue.findActivity() }

tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("No Activity in the context chain")
}
