/*
 * Declares what an app fills in for its paywall (texts, art, video, reviews, links and optional
 * styling) and small Compose pieces of the screen. TimeLine draws the trial steps,
 * oneProductBuySectionButtonContent picks the buy button label, and the two suspend helpers scroll
 * the page or open the bottom sheet. The helpers must run inside a coroutine, such as a
 * composition's scope.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.ixnerex.localize.R

/** What an app shows on its paywall: texts, art, video, reviews and links. */
data class BuyNowUIData(
    @StringRes val headerResId: Int,
    val helpUrl: String,
    @StringRes val titleResId: Int,
    val benefitItems: Map<Int, Int>,
    @StringRes val downloadsTextResId: Int,
    @RawRes val videoResId: Int,
    @StringRes val reviewsTextResId: Int,
    val feedBacks: List<AppFeedback>,
    val trialTimelineIconsIds: Array<Int>,
    @DrawableRes val appLogoResId: Int,
    @StringRes val bottomTextResId: Int,
    val privacyUrl: String,
    val termsUrl: String,
    val videoBgColor: Color,
    val buttonBottomPadding: Dp = 0.dp,
    val mainButtonGradientModifier: Modifier? = null,
    val productsSectionBgColor: Color? = null,
)

/**
 * An icon with its text.
 */
data class BottomBenefit(@DrawableRes val iconId: Int, @StringRes val textId: Int)

/** The trial's steps as a row of their icons. */
@Composable
fun TimeLine(ids: Array<Int>) {
    /**
     * SpaceEvenly spreads any number of icons over the padded width.
     */
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description leaves the icons out of accessibility readouts.
        ids.forEach { Image(painterResource(it), null, Modifier.size(48.dp)) }
    }
}

/** The buy button's label: the trial text when a trial exists and the flag is on. */
@Composable
fun RowScope.oneProductBuySectionButtonContent(hasTrial: Boolean, isPurchaseEnabled: Boolean) {
    // The trial text is shown only when both hasTrial and isPurchaseEnabled are true; every other
    // case shows the continue label.
    Text(
        text = stringResource(if (hasTrial && isPurchaseEnabled) R.string.iap_start_trial_template_new else R.string.btn_continue),
        color = MaterialTheme.colors.onPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

suspend fun scrollDown(scrollState: ScrollState) {
    // maxValue is read once when the call starts, so content that grows during the animation is
    // not reached. The call suspends until the animation ends.
    scrollState.animateScrollTo(scrollState.maxValue)
}

/**
 * ModalBottomSheetState is marked experimental in Material, so the opt-in is required.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showBottomSheet(state: ModalBottomSheetState) {
    // Suspends until the sheet's show animation finishes.
    state.show()
}
