/*
 * Holds reusable composable lambdas for the bottom panel. One composes BottomPanel with a no-op
 * close handler, an empty content block and a button row holding one text item. Another draws the
 * down-arrow drawable tinted with the theme's onSurface color.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.ixnerex.commonandroid.R

@Suppress("unused")
object `ComposableSingletons$BottomPanelKt` {
  internal val `lambda$1893748292`: @Composable ColumnScope.() -> Unit = @Composable {
  }
  internal val `lambda$1503694411`: @Composable RowScope.() -> Unit = @Composable {
    Text("ewgds")
  }
  internal val `lambda$1482181036`: @Composable () -> Unit = @Composable {
    BottomPanel(
      onClose = {},
      bottomPanelContent = `lambda$1893748292`,
      buttons = `lambda$1503694411`
    )
  }
  /**
   * The tint comes from MaterialTheme, so the arrow's color follows the active theme's surface
   * colors.
   */
  internal val `lambda$-601964252`: @Composable RowScope.() -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.ic_down_arrow), contentDescription =
        "ic_down_arrow",
        tint = MaterialTheme.colors.onSurface)
  }
}
