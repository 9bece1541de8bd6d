/*
 * Holds reusable composable lambdas for the slider components. One stacks a titled slider, ranging
 * from 0 to 1 and starting at 0.5, above a plain GoodSlider, with 8dp between them and empty
 * change handlers on both. The other wraps that column in a Surface.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("unused")
object `ComposableSingletons$GoodSliderKt` {
  internal val `lambda$699758309`: @Composable () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      GoodSliderTitled(min = 0f, max = 1f, stepCount = 0.01f, value = 0.5f,
          title = "Intensity") {
      }
      Spacer(modifier = Modifier.height(8.dp))
      GoodSlider(stepCount = 10, min = 5.0f) {
      }
    }
  }
  internal val `lambda$-576802784`: @Composable () -> Unit = @Composable {
    // Surface supplies the background and content colors that the sliders draw on.
    Surface(content = `lambda$699758309`)
  }
}
