package com.ixnerex.commonandroid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Shared no-op row content, created once rather than per call.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {}

internal val lambda2: @Composable RowScope.() -> Unit = {}
