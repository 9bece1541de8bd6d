/*
 * Shares one sheet state through composition and opens or closes that sheet by writing its state
 * fields.
 */
package com.ixnerex.commonandroid.ui.bottomsheet.m3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Without a provider, current gives a default instance that no layout reads.
 */
val LocalBottomSheetDataM3: ProvidableCompositionLocal<BottomSheetDataM3> =
    staticCompositionLocalOf { BottomSheetDataM3() }

fun BottomSheetDataM3.hideDialog() {
    visibleState.value = false
}

fun BottomSheetDataM3.show(
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The callback and content are set before visibility, so the sheet first composes with them.
    this.onDismiss = onDismiss
    this.content.value = content
    this.visibleState.value = true
}
