/*
 * Holds composable lambdas as fields of one object, so each is built once and reused wherever it
 * is passed. Close-icon lambdas become the content of IconButton lambdas. Those buttons serve as
 * navigation slots, along with a bold text lambda, for the column lambda at the end. That column
 * stacks SimpleTopAppBar above CustomTitleTopBar. Every click handler here is an empty remembered
 * lambda, so taps do nothing.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletons {
  internal val `lambda$1147159103`: @Composable RowScope.() -> Unit = @Composable { }

  internal val `lambda$660127158`: @Composable RowScope.() -> Unit = @Composable { }

  internal val `lambda$-1548933191`: @Composable RowScope.() -> Unit = @Composable { }

  internal val `lambda$50093059`: @Composable () -> Unit =
      @Composable() { Icon(Icons.Filled.Close, "close Btn") }

  internal val `lambda$-2029015071`: @Composable RowScope.() -> Unit =
      @Composable() {
        // remember keeps one empty handler across recompositions, so IconButton is not handed a
        // new lambda each time.
        val onClick: () -> Unit = remember { {} }
        IconButton(onClick, content = `lambda$50093059`)
      }

  internal val `lambda$-990954963`: @Composable RowScope.() -> Unit =
      @Composable() {
        // Feeds the composable title slot of CustomTitleTopBar below, whereas SimpleTopAppBar
        // takes the plain string "Title".
        Text(text = "Title", fontSize = 17.sp, fontWeight = FontWeight.Bold)
      }

  internal val `lambda$2016897426`: @Composable () -> Unit =
      @Composable() { Icon(Icons.Filled.Close, "close Btn") }

  internal val `lambda$1153777136`: @Composable RowScope.() -> Unit =
      @Composable() {
        val onClick: () -> Unit = remember { {} }
        IconButton(onClick, content = `lambda$2016897426`)
      }

  internal val `lambda$-117208108`: @Composable () -> Unit =
      @Composable() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          val onTitleClick: () -> Unit = remember { {} }
          SimpleTopAppBar(topBarNavigation = `lambda$-2029015071`,
              title = "Title", onTitleClick = onTitleClick)
          val onCustomTitleClick: () -> Unit = remember { {} }
          // Takes the second close-button lambda and a composable title rather than a string.
          CustomTitleTopBar(topBarNavigation =
              `lambda$1153777136`, title =
              `lambda$-990954963`,
              onTitleClick = onCustomTitleClick)
        }
      }
}
