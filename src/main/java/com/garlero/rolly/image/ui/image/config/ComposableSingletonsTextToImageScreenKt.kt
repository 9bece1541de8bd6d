/*
 * Holds shared composable lambdas for the text-to-image screen as fields of a single object, so
 * each use refers to the same instance rather than a freshly created lambda.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTextToImageScreenKt {
  /**
   * Content for an animated-visibility slot that shows the content-policy block with 16dp
   * horizontal padding.
   */
  val contentPolicyContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    ContentPolicyMolecule(
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }

  // Intentionally renders nothing
  val emptyRowContent: @Composable RowScope.() -> Unit = {
  }
}
