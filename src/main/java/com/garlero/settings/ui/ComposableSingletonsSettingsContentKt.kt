/*
 * Holds one shared no-op ColumnScope content lambda, so callers needing empty column content reuse
 * a single instance.
 */
package com.garlero.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("unused", "ObjectLiteralToLambda")
internal object ComposableSingletonsSettingsContentKt {
  val emptyColumnContent: @Composable ColumnScope.() -> Unit = top@ {
    // Empty content lambda
    return@top
  }
}
