/*
 * Renders a single-product purchase screen in Jetpack Compose and reports the user's choice of
 * product and offer token to the caller. OneProductBuyNowLayout picks a default offer from the
 * paywall data and holds it in a state object. From that offer it derives the trial, price and
 * billing texts. It lays out a scrolling promo column above a fixed buy section, and places a
 * bottom sheet that receives the same offer state. Each text reads that state on every
 * recomposition, so replacing its value refreshes both the buy section and the sheet. The other
 * composables are leaf views that draw fixed layouts from resource ids, strings and theme colours.
 */
package com.garlero.apphudbuy.oneproduct.layout

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.MaterialTheme.colors
import androidx.compose.material.MaterialTheme.typography
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.garlero.apphudbuy.oneproduct.layout.utils.TrackBuyNowScreenShowClose
import com.garlero.buyui.buyNowTheme
import com.garlero.resources.R
import com.garlero.apphudbuy.R as apphudbuyR
import com.ixnerex.localize.R.string as localizeIAP
import com.ixnerex.localize.R.string as localizeAndroid
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.commonandroid.utils.MarketUtils
import kotlinx.coroutines.launch

/**
 * The two footer lines drawn under the purchase button by OneProductBuySection; each pairs the
 * tick icon with a string resource.
 */
val bottomBenefits = listOf(
    BottomBenefit(R.drawable.ic_tick_1, localizeIAP.iap_no_need_to_pay),
    BottomBenefit(R.drawable.ic_tick_1, localizeIAP.iap_cancel_anytime)
)


/**
 * One horizontally scrolling benefit card: an icon above centred text, on the theme's feedback
 * background with 16dp rounded corners.
 */
@Composable
internal fun BenefitItemView(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int
) {
    // The background is applied before the padding, so the coloured rounded card includes the 36dp
    // by 16dp inner spacing.
    Column(
        modifier = modifier
            .background(
                buyNowTheme.current.feedBackBackGroundColor,
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 36.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(iconRes),
            "",
            modifier = Modifier
                .width(25.dp)
                .height(32.dp)
        )
        Text(
            text = stringResource(textRes),
            color = colors.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            minLines = 2
        )
    }
}

/**
 * Shows benefit cards in a lazy horizontal row; each map entry supplies an icon resource (key) and
 * a text resource (value).
 */
@Composable
private fun Benefits(
    benefits: Map<Int, Int>,
) {
    // Remembered so the row keeps its scroll position across recompositions.
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Entries are copied into a list in the map's own iteration order. Because the icon is the
        // map key, two benefits can never share the same icon here; a repeated key keeps only one
        // entry.
        val list = benefits.entries.toList()
        items(list) {
            BenefitItemView(iconRes = it.key, textRes = it.value)
        }
    }
}

/**
 * Draws each BottomBenefit as a row with a half-transparent white icon and bold label, stacked and
 * centred with 8dp between rows; an empty list yields only the padded column.
 */
@Composable
fun BottomBenefits(benefits: List<BottomBenefit>) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        benefits.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(it.iconId),
                    contentDescription = "",
                    tint = Color.White.copy(alpha = .5f)
                )
                Text(
                    text = stringResource(it.textId),
                    color = Color.White.copy(alpha = .5f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun BuyNowPreview() {
    MaterialTheme {
    }
}

/**
 * One review card: the reviewer's name, a row of star images followed by a language label, and the
 * italic review text, all from string resources on a rounded themed background.
 */
@Composable
private fun Feedback(modifier: Modifier, feedback: AppFeedback) {
    Column(
        modifier = modifier
            .background(
                buyNowTheme.current.feedBackBackGroundColor,
                RoundedCornerShape(16.dp)
            )
            .padding(20.dp)
    ) {
        Text(
            text = stringResource(feedback.nameResId),
            color = colors.onBackground,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one 10dp star per count; a count of zero or less draws no stars, and the
            // language label then starts the row.
            repeat(feedback.startCount) {
                Image(
                    painter = painterResource(apphudbuyR.drawable.ic_buy_star),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(10.dp)
                )
            }
            Text(
                text = stringResource(feedback.languageResId),
                color = colors.onBackground,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        Text(
            text = stringResource(feedback.textResId),
            color = colors.onBackground,
            fontSize = 14.sp,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Stacks review cards top to bottom, each filling the width with 12dp below it; the caller skips
 * this when the list is empty.
 */
@Composable
private fun Feedbacks(
    modifier: Modifier,
    list: List<AppFeedback>,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEach {
            Feedback(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                feedback = it
            )
        }
    }
}

/**
 * Top bar: a close icon at the left, the header title with a PRO badge centred, and a support icon
 * at the right that opens the help URL.
 */
@Composable
private fun HeaderView(onClose: () -> Unit, data: BuyNowUIData) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because clickable comes before padding, the whole 24dp box reacts to taps, while the
        // icon is drawn 4dp inside it.
        Icon(
            painter = painterResource(apphudbuyR.drawable.ic_close),
            "close icon",
            modifier = Modifier
                .size(24.dp)
                .clickable { onClose() }
                .padding(4.dp),
            tint = colors.onBackground
        )
        // This spacer and the matching one after the badge share the free width equally, which
        // centres the title and badge between the two icons.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(data.headerResId),
            color = colors.onBackground,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 35.sp,
        )
        Spacer(Modifier.width(4.dp))
        // The pill-shaped badge is clipped before its background is drawn, so the primary colour
        // fills the rounded 28dp-high shape.
        Row(
            modifier = Modifier
                .height(28.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colors.primary)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(apphudbuyR.drawable.ic_crown),
                "icon premium",
                tint = colors.onBackground
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = "PRO",
                color = colors.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_settings_rate),
            "support",
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    MarketUtils.openUrl(context, data.helpUrl)
                }
                .padding(4.dp),
            tint = colors.onBackground
        )
    }
}

/**
 * Entry composable of the screen. It builds the sheet state, offer state and texts first, then the
 * scrolling content and buy section, and finally the bottom sheet. onMakePurchase receives the
 * selected product and, for a subscription, its offer token. data may be null, in which case no
 * offer is selected and the purchase button does nothing.
 */
@Composable
fun OneProductBuyNowLayout(
    onClose: () -> Unit = {},
    onMakePurchase: (product: ApphudProduct, offerToken: String?) -> Unit = { _, _ -> },
    buyNowUIData: BuyNowUIData,
    data: PayWallData? = null,
    isPurchaseEnabled: Boolean
) {
    val context = LocalContext.current
    // Tracking is composed only when paywall data carries a paywall.
    data?.paywall?.let { TrackBuyNowScreenShowClose(it) }

    // The sheet starts hidden and skips its half-expanded stop, so showing it goes straight to
    // full height.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Keyed on data: a new PayWallData rebuilds this state with its default offer and drops any
    // choice made earlier. The same state object is handed to the bottom sheet.
    val selectedOfferState = remember(data) {
        mutableStateOf(data?.let { getDefaultSelectedOffer(it) })
    }
    // Counts subscription products plus one-time offers, treating missing lists as zero; for
    // example one subscription and one one-time offer give 2, so "other plans" is shown.
    val hasMultipleOffers = remember(data) {
        ((data?.subsProducts?.size ?: 0) + (data?.oneTimeOffers?.size ?: 0)) > 1
    }
    // Not keyed, so it survives data changes; the same mutable state is passed to VideoPlayer.
    val isVideoPlaying = remember { mutableStateOf(true) }

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // With no selected offer this defaults to true, so the price text goes through the
    // subscription branch.
    val isSubs by remember(data) {
        derivedStateOf {
            selectedOfferState.value?.isSubs() ?: true
        }
    }
    // These derived values are keyed on data just like selectedOfferState, so after a data change
    // they read the new state object rather than the discarded one.
    val nonTrialPeriod by remember(data) {
        derivedStateOf {
            toPeriod(selectedOfferState.value?.subsOffer?.nonTrialPricePhase()?.billingPeriod)
        }
    }
    val nonTrialPhase by remember(data) {
        derivedStateOf {
            selectedOfferState.value?.subsOffer?.nonTrialPricePhase()
        }
    }
    val hasTrial by remember(data) {
        derivedStateOf {
            selectedOfferState.value?.subsOffer?.hasTrial() == true
        }
    }
    // Days come from the trial phase's billing period converted by toPeriod; when that period is
    // null the days fall back to 0 and the trial string is still built.
    val trialText =
        if (hasTrial) {
            val billingPeriod =
                selectedOfferState.value?.subsOffer?.trialPricePhase()?.billingPeriod
            val days = billingPeriod?.let { toPeriod(it) }?.days ?: 0
            stringResource(localizeIAP.onboarding_buy_trial, days)
        } else ""
    // Reuses the extra price text from the selected subscription offer, if any; an empty result
    // selects the fallback branches below and also suppresses billingText.
    val priceText = selectedOfferState.value?.subsOffer?.additionalPrice(data, context) ?: ""
    // Three cases. A subscription with extra price text gets the "just" string around that text
    // plus a trailing comma. A subscription without it gets the "just" string around the
    // per-period text of the non-trial price. A one-time offer gets its lifetime price text, or
    // empty when it has no price.
    val just = if (isSubs) {
        if (priceText.isNotBlank()) {
            val finalPriceText = stringResource(
                localizeIAP.onboarding_buy_just_with_price, priceText
            ) + ","
            finalPriceText
        } else {
            val nonTrialPrice = nonTrialPhase?.formattedPriceWithCurrency() ?: ""
            val finalPriceText = stringResource(
                localizeIAP.onboarding_buy_just_with_price,
                nonTrialPeriod.toPriceTextPerPeriod(nonTrialPrice, context)
            )
            finalPriceText
        }
    } else {
        val text = selectedOfferState.value?.oneTimeOffer?.formattedPriceWithCurrency()
            ?.toPriceTextForLifetime(context) ?: ""
        text
    }
    // Only built when priceText is present. It names the non-trial price with the billing period:
    // the checks go yearly, 6-monthly, 3-monthly, monthly in that order, and any other period
    // falls back to the annual wording. For example, a 6-month offer priced P yields the
    // billed_6_monthly string formatted with P.
    val billingText = if (priceText.isNotBlank()) {
        selectedOfferState.value?.subsOffer?.let {
            val billingResId = when {
                it.isYearly() -> localizeIAP.billed_annually
                it.is6Monthly() -> localizeIAP.billed_6_monthly
                it.is3Monthly() -> localizeIAP.billed_3_monthly
                it.isMonthly() -> localizeIAP.billed_monthly
                else -> localizeIAP.billed_annually
            }

            val billedNonTrialPriceText =
                nonTrialPhase?.formattedPriceWithCurrency() ?: ""
            val text = stringResource(
                billingResId, billedNonTrialPriceText
            )
            text
        } ?: ""
    } else ""

    // Trial text, when present, is followed by a space; the result always ends with a space. For
    // example trial "T" and price "J" give "T J ", and without a trial just "J ".
    val finalText =
        (if (trialText.isNotBlank()) "$trialText " else "") + just + " "

    // Tied to this composition, so the scroll and sheet coroutines launched from clicks are
    // cancelled when the layout leaves.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight with fill false lets this scroll area take at most the height left over, without
        // being forced to fill it, so the buy section below always stays on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, false)
                .verticalScroll(scrollState)
                .background(buyNowUIData.videoBgColor),
        ) {
            HeaderView(onClose, buyNowUIData)
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(buyNowUIData.titleResId),
                    modifier = Modifier
                        .fillMaxWidth(.9f),
                    color = colors.onBackground,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp,
                )
                Spacer(Modifier.height(25.dp))
                Benefits(buyNowUIData.benefitItems)
                Spacer(Modifier.height(25.dp))
                Stars(Modifier.fillMaxWidth(), buyNowUIData.downloadsTextResId)
                Spacer(Modifier.height(12.dp))

                // Tapping this icon runs scrollDown on the same scroll state that drives the
                // enclosing column.
                Icon(
                    painter = painterResource(R.drawable.ic_scroll_down),
                    "",
                    modifier = Modifier
                        .clickable {
                            coroutineScope.launch {
                                scrollDown(scrollState)
                            }
                        },
                    tint = colors.onBackground
                )
                // The video is skipped in preview and inspection mode; otherwise it is 70% of the
                // screen height in dp.
                if (!LocalInspectionMode.current) {
                    VideoPlayer(
                        Modifier
                            .height(screenHeight * .7f)
                            .fillMaxWidth(),
                        videoResId = buyNowUIData.videoResId,
                        isPlaying = isVideoPlaying
                    )
                }

                Text(
                    text = stringResource(buyNowUIData.reviewsTextResId),
                    modifier = Modifier
                        .fillMaxWidth(.9f),
                    color = colors.onBackground,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp,
                )
                Spacer(Modifier.height(25.dp))

                // The header and spacer for reviews are always shown; only the cards and their
                // trailing gap depend on a non-empty list.
                if (buyNowUIData.feedBacks.isNotEmpty()) {
                    Feedbacks(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        list = buyNowUIData.feedBacks
                    )
                    Spacer(Modifier.height(25.dp))
                }

                // The "how it works" title and the trial timeline appear only when the selected
                // subscription offer has a trial, and they update when the selection changes.
                if (hasTrial) {
                    Text(
                        text = stringResource(localizeIAP.iap_how_it_works),
                        modifier = Modifier
                            .fillMaxWidth(.8f),
                        color = colors.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 35.sp,
                    )
                    Spacer(Modifier.height(25.dp))

                    TimeLine(buyNowUIData.trialTimelineIconsIds)

                    Spacer(Modifier.height(12.dp))
                }

                Spacer(Modifier.height(12.dp))
                Image(
                    painter = painterResource(buyNowUIData.appLogoResId),
                    "",
                    modifier = Modifier
                        .size(60.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(buyNowUIData.bottomTextResId),
                    modifier = Modifier
                        .fillMaxWidth(.8f),
                    color = colors.onBackground,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 35.sp,
                )

                // Emits its links directly into this centred column, so they inherit its
                // horizontal alignment.
                PrivacyTermHelpView(context, buyNowUIData)
            }
        }
        // Pinned under the scroll area with the same background colour. It receives the texts
        // computed above and opens the bottom sheet through the shared coroutine scope.
        OneProductBuySection(
            Modifier
                .fillMaxWidth()
                .background(buyNowUIData.videoBgColor)
                .padding(
                    top = 0.dp,
                    bottom = buyNowUIData.buttonBottomPadding
                ),
            buyNowUIData = buyNowUIData,
            onOtherPlansClick = {
                coroutineScope.launch {
                    showBottomSheet(bottomSheetState)
                }
            },
            onMakePurchase = {
                selectedOfferState.value?.product?.let { product ->
                    onMakePurchase(
                        product,
                        selectedOfferState.value?.subsOffer?.offerToken
                    )
                }
            },
            mainText = finalText,
            subText = billingText,
            hasTrial = hasTrial,
            showOtherPlans = hasMultipleOffers,
            isPurchaseEnabled = isPurchaseEnabled
        )
    }

    // Placed after the main column so it draws above it when shown. It receives the caller's
    // purchase callback unchanged, together with the shared selection state and the same price
    // texts as the buy section.
    BuyNowBottomSheet(
        sheetState = bottomSheetState,
        onMakePurchase = onMakePurchase,
        paywallData = data,
        selectedOfferState = selectedOfferState,
        priceDescr = finalText,
        priceDescrAdditional = billingText,
        isTrialAvailable = hasTrial,
        buyNowUIData = buyNowUIData,
        buyNowTryForFreeTextOnButtonEnabled = isPurchaseEnabled
    )
}

/**
 * The fixed purchase area: the main price line, an optional billing line, the purchase button, an
 * optional "other plans" link and the bottom benefits, centred on the background colour.
 */
@Composable
fun OneProductBuySection(
    modifier: Modifier = Modifier,
    buyNowUIData: BuyNowUIData,
    onOtherPlansClick: () -> Unit = {},
    onMakePurchase: () -> Unit,
    mainText: String = "",
    subText: String = "",
    hasTrial: Boolean = false,
    showOtherPlans: Boolean,
    isPurchaseEnabled: Boolean
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(
                buyNowUIData.videoBgColor
            )
            .padding(
                top = 8.dp,
                bottom = buyNowUIData.buttonBottomPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = mainText,
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp),
            color = colors.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            style = typography.body1,
            textAlign = TextAlign.Center
        )
        // The billing line is left out entirely when blank, so the layout shrinks rather than
        // keeping an empty row.
        if (subText.isNotBlank()) {
            Text(
                text = subText,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = colors.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                style = typography.body1,
                textAlign = TextAlign.Center
            )
        }
        Spacer(Modifier.height(12.dp))
        // When the UI data supplies a gradient modifier, it is chained onto the button and the
        // container colour is made transparent so the gradient shows through; otherwise default
        // button colours are used.
        Button(
            onClick = onMakePurchase,
            Modifier
                .fillMaxWidth(.9f)
                .height(55.dp)
                .conditional(buyNowUIData.mainButtonGradientModifier != null) {
                    buyNowUIData.mainButtonGradientModifier?.let {
                        this then it
                    } ?: this
                },
            shape = RoundedCornerShape(40.dp),
            colors = if (buyNowUIData.mainButtonGradientModifier != null) {
                ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                )
            } else {
                ButtonDefaults.buttonColors()
            }
        ) {
            oneProductBuySectionButtonContent(hasTrial, isPurchaseEnabled = isPurchaseEnabled)
        }

        // The link is shown only when more than one offer exists; the 8dp spacer otherwise keeps
        // some gap above the bottom benefits.
        if (showOtherPlans) {
            Text(
                text = stringResource(localizeIAP.iap_other_plans),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 4.dp)
                    .clickable(onClick = onOtherPlansClick),
                color = Color.White.copy(alpha = .5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            Spacer(Modifier.height(8.dp))
        }
        BottomBenefits(bottomBenefits)
    }
}

/**
 * A translucent white pill holding a store icon inside a solid white circle and a bold label.
 */
@Composable
fun PlayStore(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(
                Color.White.copy(alpha = .4f),
                RoundedCornerShape(100.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Background is drawn before padding, so the white circle includes 8dp around the icon.
        Image(
            painter = painterResource(R.drawable.ic_play_store),
            "",
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(100.dp))
                .padding(8.dp)
        )
        Text(
            text = "Google Play",
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(end = 16.dp)
        )
    }
}

/**
 * Four stacked link texts in half-transparent white, each opening a URL through
 * MarketUtils.openUrl with the given context. It has no container of its own, so spacing and
 * alignment come from the caller's column.
 */
@Composable
private fun PrivacyTermHelpView(
    context: Context,
    data: BuyNowUIData
) {
    Spacer(Modifier.height(40.dp))
    Text(
        text = stringResource(localizeAndroid.drawer_item_subscription_center),
        color = Color.White.copy(alpha = .5f),
        fontSize = 14.sp,
        modifier = Modifier.clickable {
            MarketUtils.openUrl(
                context,
                "https://support.google.com/googleplay/answer/7018481?hl=en&co=GENIE.Platform%3DAndroid"
            )
        }
    )
    Spacer(Modifier.height(15.dp))
    Text(
        text = stringResource(localizeAndroid.title_settings_terms),
        color = Color.White.copy(alpha = .5f),
        fontSize = 14.sp,
        modifier = Modifier.clickable {
            MarketUtils.openUrl(
                context,
                data.privacyUrl
            )
        }
    )
    Spacer(Modifier.height(15.dp))
    Text(
        text = stringResource(localizeAndroid.title_settings_eula),
        color = Color.White.copy(alpha = .5f),
        fontSize = 14.sp,
        modifier = Modifier.clickable {
            MarketUtils.openUrl(
                context,
                data.termsUrl
            )
        }
    )
    Spacer(Modifier.height(15.dp))
    Text(
        text = stringResource(localizeAndroid.drawer_item_help_center),
        color = Color.White.copy(alpha = .5f),
        fontSize = 14.sp,
        modifier = Modifier.clickable {
            MarketUtils.openUrl(
                context,
                data.helpUrl
            )
        }
    )
    // Leaves 100dp of empty space at the end of the scroll content below the last link.
    Spacer(Modifier.height(100.dp))
}

/**
 * Rating banner: side images around four full stars, a partial star and a bold downloads text. The
 * stars are fixed in number and do not depend on any data.
 */
@Composable
fun Stars(modifier: Modifier, @StringRes downloadsTextResId: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(apphudbuyR.drawable.ic_buy_kolosok_left),
            "",
        )
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                repeat(4) {
                    Image(
                        painter = painterResource(apphudbuyR.drawable.ic_buy_star),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
                Image(
                    painter = painterResource(apphudbuyR.drawable.ic_buy_star_not_full),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
            Text(
                text = stringResource(downloadsTextResId),
                color = colors.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 8.dp)
            )
        }

        Image(
            painterResource(apphudbuyR.drawable.ic_buy_kolosok_right),
            "",
        )
    }
}

/**
 * A larger variant of Stars for a given text: the text is drawn at 50sp above four full white
 * stars and one partial star, between side images.
 */
@Composable
fun StarsRatingMode(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The side images are fixed at 100dp and scaled to fill that height, so their width
        // follows their aspect ratio.
        Image(
            painterResource(apphudbuyR.drawable.ic_buy_kolosok_left),
            "",
            modifier = Modifier.height(100.dp),
            contentScale = ContentScale.FillHeight
        )
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 50.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 8.dp)
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                repeat(4) {
                    Icon(
                        painter = painterResource(apphudbuyR.drawable.ic_buy_star),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        tint = Color.White
                    )
                }
                Icon(
                    painter = painterResource(apphudbuyR.drawable.ic_buy_star_not_full),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    tint = Color.White
                )
            }
        }
        Image(
            painterResource(apphudbuyR.drawable.ic_buy_kolosok_right),
            "",
            modifier = Modifier.height(100.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}

@Preview
@Composable
fun StarsRatingPreview() {
    MaterialTheme {
    }
}
