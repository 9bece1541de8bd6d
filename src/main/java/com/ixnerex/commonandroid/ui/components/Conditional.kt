package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.Modifier

/**
 * Applies modifier to this chain only when condition holds; otherwise returns the chain unchanged.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this
