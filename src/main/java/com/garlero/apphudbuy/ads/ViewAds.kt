/*
 * Draws a full-screen prompt that offers to show an ad. A close button sits in the top-start
 * corner, and a centered column below holds a gift animation, a title, a subtitle and a confirm
 * button. The caller decides what happens through two callbacks: onClose for the corner button and
 * onWatchAdds for the confirm button. The attributes argument is published through the
 * adsViewTheme composition local, and the confirm button reads its background and text colors back
 * from it, so both follow whatever the caller passes.
 */
package com.garlero.apphudbuy.ads

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlero.apphudbuy.R
import com.garlero.buyui.AdsViewAttributes
import com.garlero.buyui.adsViewTheme
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.localize.R as LocalizeR

@Composable
fun ViewAds(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    onWatchAdds: () -> Unit = {},
    attributes: AdsViewAttributes = AdsViewAttributes()
) {
    // The animation asset is parsed once and remembered across recompositions. Until parsing
    // finishes the composition is null, while the 250dp size below still reserves its space.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("anim/giftanimation.json"))
    // The adsViewTheme.current reads further down depend on this provider. Outside it they would
    // get the local's own default, not the caller's attributes.
    CompositionLocalProvider(adsViewTheme provides attributes) {
        // The box fills the screen, while the status and navigation bar padding keep the close
        // button and content clear of the system bars.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            TopCircleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .size(32.dp),
                iconResId = R.drawable.ic_close,
                onClick = onClose
            )
            // The column takes 80% of the box width, for example 320dp on a 400dp-wide screen, and
            // the confirm button stretches to that width.
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The animation repeats 100 times rather than looping without end.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(250.dp),
                    iterations = 100
                )
                // The title and subtitle use fixed white text instead of colors from attributes.
                Text(
                    text = stringResource(id = LocalizeR.string.watch_ads_title),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(id = LocalizeR.string.watch_ads_subtitle),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = Color.White,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
                Button(
                    onClick = { onWatchAdds() },
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = adsViewTheme.current.buttonBackGroundColor),
                ) {
                    // The localized OK label is uppercased here with Kotlin's locale-invariant
                    // mapping, so the string resource can keep normal case.
                    Text(
                        text = stringResource(id = LocalizeR.string.ok).uppercase(),
                        color = adsViewTheme.current.buttonTextColor,
                        modifier = Modifier.padding(vertical = 10.dp),
                        fontSize = 17.sp
                    )
                }
            }
        }
    }
}
