/*
 * Shows a full-screen "rate the app" prompt in Jetpack Compose. The screen is a dark translucent
 * overlay with a close button in the corner and a centred column holding a clapping Lottie
 * animation, a title, a tappable stars image and a subtitle. The caller's AdsViewAttributes are
 * provided as a composition local, and the stars read their tint from it. The system bars are made
 * transparent after each composition. Closing and rating are both handed back to the caller
 * through callbacks that default to no-ops.
 */
package com.garlero.apphudbuy.rateus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlero.apphudbuy.R
import com.garlero.buyui.AdsViewAttributes
import com.garlero.buyui.adsViewTheme
import com.garlero.buyui.blackTransparent90
import com.ixnerex.commonandroid.ui.components.TopCircleButton

@Composable
fun RateusScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    adsViewAttributes: AdsViewAttributes = AdsViewAttributes(),
    onRateApp:()->Unit = {}
) {

    // The composition loads asynchronously from the assets folder and is null until ready, so the
    // animation draws nothing on the first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(
            "anim/animation_claping.json",
        )
    )

    // The callback ignores zoom, pan and rotation, so transform gestures on the overlay are
    // detected but change nothing.
    val state = rememberTransformableState { _, _, _ ->
    }

    // Remember a SystemUiController
    val systemUiController = rememberSystemUiController()
    // This is read here because MaterialTheme.colors is only available during composition, not
    // inside the SideEffect block.
    val useDarkIcons = MaterialTheme.colors.isLight

    // SideEffect runs after every successful composition, so the bar colours are reapplied
    // whenever the light or dark theme changes.
    SideEffect {
        // Update all of the system bar colors to be transparent, and use
        // dark icons if we're in light theme
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
    }


    // Every child below reads adsViewTheme.current from the attributes passed to this screen, not
    // from any outer provider.
    CompositionLocalProvider(adsViewTheme provides adsViewAttributes) {

        // The background comes before the bar paddings, so the ARGB colour (alpha 0xea, about 92%
        // opaque black) fills behind the status and navigation bars while content stays inset.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(0xea000000))
                .statusBarsPadding()
                .navigationBarsPadding()
                .transformable(state = state),
            contentAlignment = Alignment.Center,
        ) {
            // This sits outside the centred column, pinned top-start by the Box scope's align.
            TopCircleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .size(32.dp),
                iconResId = R.drawable.ic_close,
                buttonColors = ButtonDefaults.buttonColors(Color.Transparent),
                tintColor = Color.White,
                onClick = onClose
            )

            // The column takes 80% of the width, and the Box's contentAlignment centres it on both
            // axes.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // With a fixed count of 100, the animation plays 100 times and then stops, rather
                // than looping forever.
                LottieAnimation(
                    composition,
                    modifier = Modifier.height(140.dp),
                    iterations = 100,
                )

                Text(
                    text = stringResource(id = com.ixnerex.localize.R.string.rate_app_title),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )

                // The stars icon fills the full row width, so the whole row is the tap target; it
                // has an empty content description.
                Icon(
                    painterResource(id = R.drawable.ic_stars),
                    "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Only the callback fires here; the screen does not dismiss itself
                            // after a rating tap.
                            onRateApp()
                        },
                    tint = adsViewTheme.current.reviewStarsColor
                )

                Text(
                    text = stringResource(id = com.ixnerex.localize.R.string.rate_app_subtitle),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 17.sp,
                )
            }
        }
    }
}

@Preview(name = "reviewRequestPreview")
@Composable
fun reviewRequestPreview() {
    // The preview's background is applied first in the modifier chain, so it draws beneath the
    // screen's own dark layer.
    RateusScreen(
        modifier = Modifier.background(blackTransparent90)
    )
}
