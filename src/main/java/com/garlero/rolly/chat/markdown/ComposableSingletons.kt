/*
 * Holds four composable lambdas: two render MarkdownText over bigTextTest and markdownTestText,
 * and the other two pass those same lambdas as the content of a Material3 Surface, so each text
 * also gets a surfaced variant.
 */
package com.garlero.rolly.chat.markdown

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object `ComposableSingletons$MarkDownTextKt` {
  internal val `lambda$2097894751` : @Composable () -> Unit = @Composable {
    MarkdownText(text = bigTextTest)
  }

  internal val `lambda$1086884036` : @Composable () -> Unit = @Composable {
    Surface(content = `lambda$2097894751`)
  }

  internal val `lambda$305970417` : @Composable () -> Unit = @Composable {
    MarkdownText(text = markdownTestText)
  }

  internal val `lambda$282923158` : @Composable () -> Unit = @Composable {
    Surface(content = `lambda$305970417`)
  }
}
