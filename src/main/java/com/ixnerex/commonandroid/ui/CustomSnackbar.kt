/*
 * Renders snackbar messages as rounded cards pinned to the top-start corner of the screen instead
 * of Material's default bottom placement. CustomSnackbarHost connects a SnackbarHostState to
 * snackBar, so each message shown through that state appears with a check animation, its text and
 * a dismiss button. InformationSnackBar draws the same card on the surface colour without the
 * animation. In both cards, tapping the card or the button calls dismiss on the current
 * SnackbarData, which lets the host move on to any queued message.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun CustomSnackbarHost(snackbarHostState: SnackbarHostState) {
    // SnackbarHost composes only the current message, and this lambda sends every message to
    // snackBar, so all of them get the check icon whatever their text says.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { snackBar(it) },
    )
}

@Composable
fun InformationSnackBar(
    data: SnackbarData
) {
    // The Box fills the screen so that TopStart alignment can place the card at the top. The
    // system-bar and keyboard insets are applied after the 16 dp padding, so they add to it rather
    // than replace it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background and clickable come before padding, so the rounded fill and the tap area cover
        // the inner padding too. No end padding is set because the trailing Button supplies its
        // own spacing.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.surface, RoundedCornerShape(12.dp))
                .clickable { data.dismiss() }
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) gives the text all the width the Button leaves, so a long message wraps
            // instead of pushing the Button off the card.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .padding(end = 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.message,
                        color = Color.White,
                        style = MaterialTheme.typography.h6.copy(
                            fontSize = 17.sp
                        )
                    )
                }
            }
            // The transparent button dismisses the message exactly as tapping the card does.
            Button(
                onClick = { data.dismiss() },
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                content = {
                    Text(
                        text = "dismiss",
                        color = Color.White,
                    )
                }
            )
        }
    }
}


@Composable
fun snackBar(data: SnackbarData) {
    // The asset loads asynchronously, and composition.value stays null until it is ready. The 24
    // dp size on the animation keeps the icon's space reserved, so the text does not shift when
    // the animation appears.
    val composition: LottieCompositionResult = rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/check.json"),
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.primary, RoundedCornerShape(12.dp))
                .clickable { data.dismiss() }
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .padding(end = 48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Without iterations or progress arguments, the animation plays once and then
                    // holds its last frame.
                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier
                            .size(24.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = data.message,
                        color = Color.White,
                        style = MaterialTheme.typography.h6.copy(
                            fontSize = 17.sp
                        )
                    )
                }
            }
            Button(
                onClick = { data.dismiss() },
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                content = {
                    Text(
                        text = "dismiss",
                        color = Color.White,
                    )
                }
            )
        }
    }
}

/**
 * Both previews compose an empty MaterialTheme, so the preview pane shows no snackbar.
 */
@Preview
@Composable
fun SnackPreview() {
    MaterialTheme {}
}

@Preview
@Composable
fun SnackPreview2() {
    MaterialTheme {}
}
