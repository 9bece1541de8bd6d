/*
 * Shows a full-screen loading view: two looping Lottie animations from app assets are stacked in a
 * fixed 160×180 dp box, followed by a percentage line and a subtitle from localized strings. The
 * caller passes progress as a State<Float>, so reading .value ties recomposition to its updates. A
 * progress of 0 to 1 fills the wave layer from empty to its 100 dp maximum and the label from 0 to
 * 100 percent. Nothing clamps the value, so numbers outside that range push both the wave height
 * and the percentage past those bounds.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixnerex.localize.R

/**
 * The fixed box that both animations are laid out inside.
 */
val tvHeight = 180.dp
val tvWidth = 160.dp
/**
 * The wave height at progress 1.0; for example 0.5 gives 50 dp.
 */
val waterMaxHeight = 100.dp

@Composable
fun LoadingResourceLayout(
    progress: State<Float>
) {
    // The composition loads asynchronously and its value is null until parsed, so each animation
    // draws nothing until it is ready.
    val loaderComposition =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("tv_animation_load.json"))
    val waveComposition =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("tv_animation_wave.json"))

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Children are drawn in order, so the wave sits beneath the loader graphic.
        Box(modifier = Modifier.width(tvWidth).height(tvHeight), contentAlignment = Alignment.Center) {
            // Wave level rises from the bottom in proportion to the progress
            LottieAnimation(
                composition = waveComposition.value,
                modifier = Modifier.padding(15.dp).fillMaxWidth()
                    .height(waterMaxHeight * progress.value)
                    .align(Alignment.BottomCenter),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.FillBounds
            )
            // Fills the whole box, on top of the wave, looping continuously.
            LottieAnimation(
                composition = loaderComposition.value,
                modifier = Modifier.fillMaxSize(),
                iterations = Int.MAX_VALUE
            )

        }
        // The percent is truncated, not rounded: 0.457 becomes 45.7, then 45.
        Text(
            stringResource(R.string.loading_android, (progress.value * 100).toInt()),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 25.dp, bottom = 7.dp)
        )
        // A fixed second line, smaller than the percentage text above it.
        Text(
            stringResource(R.string.loading_subtitle),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
