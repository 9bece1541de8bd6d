/*
 * Holds reusable composable lambdas for the slider components. One keeps a float state that starts
 * at 10 and passes it to ValueSlider over the range 1 to 15, writing each change back so the
 * slider recomposes. Another draws a 20dp circular thumb filled with the primary color and
 * outlined in onPrimary.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixnerex.localize.R

@Suppress("unused")
object `ComposableSingletons$CutomSliderKt` {
  internal val `lambda$2104964276`: @Composable () -> Unit = @Composable {
    // remember keeps the value across recompositions; without it each recomposition would reset
    // the slider to 10.
    var value by remember {
      mutableStateOf(10f)
    }
    // Labels show one decimal plus an "s" suffix, so 10f displays as "10.0s".
    ValueSlider(modifier = Modifier.fillMaxWidth(), from = 1f, to = 15f,
        value = value, title = stringResource(id = R.string.tool_mode_speed), iconId =
        com.ixnerex.commonandroid.R.drawable.ic_text_size, valueStringProvider = { "%.1f".format(it) + "s" },
        onValueChange = {
          value = it
        })
  }
  internal val `lambda$-2106364765`: @Composable (SliderState) -> Unit = @Composable {
    Box(modifier = Modifier.size(20.dp).background(MaterialTheme.colors.primary,
        CircleShape).border(width = 1.dp,
        color = MaterialTheme.colors.onPrimary, shape = CircleShape))
  }
}
