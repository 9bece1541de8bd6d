/*
 * Shows a full-screen promotional paywall for one discounted offer, with a one-hour countdown, a
 * discount badge, a price comparison and a purchase button. The offer comes from PayWallData.
 * Derived states turn its non-trial price phase, or its one-time offer, into per-day, per-period
 * and inflated "before discount" strings, and BenefitText joins them into one styled block. The
 * back gesture and the close icon follow the same rule: they either open a confirmation dialog or
 * call onClose at once. The purchase button passes the selected product and its subscription offer
 * token to onMakePurchase.
 */
package com.garlero.apphudbuy.oneproduct.layout

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.getTagDiscountPercent
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.defaultSelectedOffer
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.shortbuy.LifecycleResumed
import com.ixnerex.commonandroid.compose.AutoSizeTextField
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.ui.components.PrivacyTermsRow
import com.ixnerex.commonandroid.ui.components.VideoPlayer
import com.ixnerex.localize.R
import kotlinx.coroutines.delay
import org.threeten.bp.Period
import java.util.Locale

/**
 * One second short of an hour, so the first tick shows 00:59:59 and the last tick, at zero, shows
 * 00:00:00, which makes 3600 ticks in all.
 */
private const val PROMO_EXPIRES_IN_SECONDS = 3600L - 1

// the countdown is a duration, so it is formatted in UTC to avoid local offsets
private val formatter = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * uiData supplies the visual choices (image, video, gradient, bonus items, optional custom
 * discount text and button) and payWallData supplies the prices. With payWallData null no offer is
 * selected: price strings fall back to empty, the subscription wording is used and the purchase
 * button does nothing.
 */
@Composable
fun BuyNowPromo(
    modifier: Modifier = Modifier,
    payWallData: PayWallData? = null,
    onMakePurchase: (productId: ApphudProduct, offerId: String?) -> Unit = { _, _ -> },
    onClose: () -> Unit = {},
    uiData: PromoBuyNowUIData,
    showAreYouSureWhenClose: Boolean = true
) {
    // Only a value of exactly true lets the close paths open the confirmation dialog, so false or
    // null closes the screen at once.
    val showRejectDiscountMessage by billingVm().showRejectDiscountMessage.collectAsState()

    val context = LocalContext.current
    // Keyed on payWallData, so a new paywall object resets the selection to its default offer,
    // while the same object keeps the remembered selection across recompositions.
    var selectedOffer by remember(payWallData) {
        mutableStateOf(
            payWallData?.defaultSelectedOffer
        )
    }


    // Unkeyed, yet it still follows selectedOffer because derivedStateOf reads that state. With no
    // offer it reports true, so the subscription layout is shown.
    val isSubs by remember {
        derivedStateOf {
            selectedOffer?.isSubs() ?: true
        }
    }
    val period by remember(payWallData) {
        derivedStateOf {
            selectedOffer?.subsOffer?.nonTrialPricePhase()?.billingPeriod.toPeriod()
        }
    }
    // The subscription strings below read this phase. For an offer without a subscription part it
    // is null, and they fall back to empty prices.
    val nonTrialPhase by remember {
        derivedStateOf {
            selectedOffer?.subsOffer?.nonTrialPricePhase()
        }
    }


    // Taken from the tag of the first subscription product in the map, or 50 when there is no
    // paywall, no subscription product or no tag value. It drives the badge, the crossed-out
    // prices and the dialog text.
    var discountPercent by remember(payWallData) {
        mutableStateOf(
            payWallData?.subsProducts?.values?.firstOrNull()?.getTagDiscountPercent() ?: 50
        )
    }

    var expiresIn by remember {
        mutableStateOf("")
    }

    // Keyed on Unit, so the countdown starts once when the screen enters composition and a new
    // payWallData does not restart it.
    LaunchedEffect(Unit) {
        var time = PROMO_EXPIRES_IN_SECONDS
        // Runs while time is 0 or more. After the zero tick the loop ends and expiresIn keeps
        // showing 00:00:00.
        while (time > -1) {
            // Seconds become milliseconds for the formatter, so 3599 becomes 3599000 ms and shows
            // as 59:59. The formatter fills only minutes and seconds, so the hour part is the
            // fixed 00 prefix.
            expiresIn = "00:" + formatter.format(time * 1000L)
            time -= 1
            delay(1000)
        }
    }

    // A one-day period makes the per-day price read as a daily rate.
    val priceDayText by remember {
        derivedStateOf {
            Period.ofDays(1).toPriceTextPerPeriod(
                nonTrialPhase?.pricePerDay() ?: "",
                context
            )
        }
    }
    val periodPriceText by remember {
        derivedStateOf {
            period.toPriceTextPerPeriod(
                nonTrialPhase?.formattedPriceWithCurrency() ?: "",
                context
            )
        }
    }
    // The factor is 100 divided by discountPercent: 50 gives 2.0 and 25 gives 4.0. BenefitText
    // strikes the result through as the pre-discount subscription price.
    val priceMultiplied by remember {
        derivedStateOf {
            nonTrialPhase?.multipliedFormatterPrice(100f / discountPercent) ?: ""
        }
    }

    // Same factor as the subscription case, applied to the one-time offer to get its
    // struck-through old price.
    val oneTimeMultiplied by remember {
        derivedStateOf {
            selectedOffer?.oneTimeOffer?.multipliedFormatterPrice(100f / discountPercent) ?: ""
        }
    }

    val oneTimeFormatted by remember {
        derivedStateOf {
            selectedOffer?.oneTimeOffer?.formattedPriceWithCurrency() ?: "" +
                    ""
        }
    }

    // updated by LifecycleResumed, drives video playback
    val visible = remember {
        mutableStateOf(true)
    }
    // A read-only view of visible, handed to VideoPlayer so the player follows the resume state
    // but cannot change it.
    val visibleState = remember {
        derivedStateOf {
            visible.value
        }
    }
    LifecycleResumed(visible)
    var showAreYouSure by remember {
        mutableStateOf(false)
    }

    // Same rule as the close icon below, so the system back gesture and the icon behave alike.
    BackHandler {
        if (showAreYouSureWhenClose && showRejectDiscountMessage == true) {
            showAreYouSure = true
        } else {
            onClose()
        }
    }

    UnscaledFontContainer {
        // Children are stacked in order: image, video, gradient, close icon, content column and
        // finally the dialog. Each later child draws above the earlier ones.
        Box(modifier = modifier) {
            // The image is confined to the top boxMaxHeightFraction of the screen height and fills
            // the width.
            Box(modifier = Modifier.fillMaxHeight(uiData.boxMaxHeightFraction)) {
                uiData.imgRes?.let {
                    Image(
                        painter = painterResource(it),
                        contentDescription = "offer image",
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = uiData.imgContentScale,
                    )
                }
            }

            // When a video is given, it fills the full height from the top, sits over the image
            // and plays muted.
            uiData.videoResId?.let { videoResId ->
                VideoPlayer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.TopCenter),
                    videoResId = videoResId,
                    state = visibleState,
                    muted = true,
                    resizeMode = 4
                )
            }

            // A full-size gradient drawn after the image and video, so it lies over both. Its
            // colours come from uiData in order, from top to bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(1f)
                    .background(
                        brush = Brush.verticalGradient(
                            *uiData.gradientColors
                        )
                    )
                    .align(Alignment.Center)
            )

            IconButton(
                onClick = {
                    if (showAreYouSureWhenClose && showRejectDiscountMessage == true) {
                        showAreYouSure = true
                    } else {
                        onClose()
                    }

                },
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 16.dp)
                    .align(Alignment.TopStart),
                content = {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = "Close offer",
                        tint = Color.White
                    )
                }
            )

            // Arrangement.Bottom packs the content against the bottom edge, so any free space ends
            // up above it, over the image area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A zero or negative percent hides the badge entirely. A custom renderer receives
                // the already formatted text, for example -50%.
                if (discountPercent > 0) {
                    if (uiData.customDiscountText != null) {
                        uiData.customDiscountText.invoke("-$discountPercent%")
                    } else {
                        Text(
                            text = "-$discountPercent%",
                            color = MaterialTheme.colors.onBackground,
                            fontSize = 110.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = R.string.special_offer),
                    modifier = Modifier
                        .background(
                            MaterialTheme.colors.primary,
                            RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = uiData.customSpecialOfferTextColor ?: Color.Unspecified,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    BonusItemsCentered(uiData.bonusItems)
                }

                Spacer(modifier = Modifier.height(20.dp))

                AutoSizeTextField(
                    text = stringResource(id = R.string.hurry_up),
                    textAlign = TextAlign.Center,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colors.onBackground,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Shows the string the countdown effect updates once a second. It is empty only
                // before the first tick.
                Text(
                    text = expiresIn,
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Both the subscription and one-time strings are passed, and BenefitText picks one
                // by isSubs.
                BenefitText(
                    priceDay = priceDayText,
                    priceMultiplied = priceMultiplied,
                    priceReal = periodPriceText,
                    priceOneTime = oneTimeFormatted,
                    priceMultipliedOneTime = oneTimeMultiplied,
                    isSubs = isSubs,
                )

                Spacer(modifier = Modifier.height(16.dp))
                // The custom and default buttons run the same purchase callback. Nothing happens
                // without a selected product, and the offer token is null when the offer has no
                // subscription part.
                if (uiData.customButton != null) {
                    uiData.customButton.invoke(
                        {
                            selectedOffer?.product?.let {
                                onMakePurchase(it, selectedOffer?.subsOffer?.offerToken)
                            }
                        },
                        stringResource(id = R.string.activate_discount)
                    )
                } else {
                    Button(
                        onClick = {
                            selectedOffer?.product?.let {
                                onMakePurchase(it, selectedOffer?.subsOffer?.offerToken)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .height(55.dp),
                        shape = RoundedCornerShape(40.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.primary,
                            contentColor = MaterialTheme.colors.onBackground
                        )
                    ) {
                        Text(
                            text = stringResource(id = R.string.activate_discount),
                            color = MaterialTheme.colors.onBackground
                        )
                    }
                }

                PrivacyTermsRow(
                    modifier = Modifier.padding(top = 12.dp, bottom = 16.dp),
                    urls = uiData.termsUrls
                )
            }
            // Drawn last, so it sits above everything. Confirming closes the screen, dismissing
            // only hides the dialog, and the title and description both take discountPercent as a
            // format argument.
            if (showAreYouSure) {
                AreYouSureDialog(
                    onDismiss = { showAreYouSure = false },
                    onConfirm = {
                        onClose()
                    },
                    description = stringResource(
                        id = R.string.buy_now_are_you_sure_description_discount,
                        discountPercent
                    ),
                    title = stringResource(
                        id = R.string.buy_now_are_you_sure_reject_discount,
                        discountPercent
                    )
                )
            }
        }
    }
}

/**
 * Builds both styled texts on every call, reading string resources inside the builders, and shows
 * only the one that matches isSubs.
 */
@Composable
private fun BenefitText(
    priceDay: String,
    priceMultiplied: String,
    priceReal: String,
    priceOneTime: String,
    priceMultipliedOneTime: String,
    isSubs: Boolean,
) {
    // subs
    val text = buildAnnotatedString {
        // Subscription text: a bold daily-price line, then a second line with the "just" label,
        // the struck-through inflated price and the real per-period price, separated by spaces.
        withStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold)
        ) {
            append(
                stringResource(
                    id = R.string.offer_price_benefit, priceDay
                )
            )
        }
        append("\n")
        append(stringResource(id = R.string.onboarding_buy_just_capital))
        append(" ")
        withStyle(
            style = SpanStyle(textDecoration = TextDecoration.LineThrough)
        ) {
            append(priceMultiplied)
        }
        append(" ")
        append(priceReal)
    }
    // one time
    val textOne = buildAnnotatedString {
        // One-time text: a bold line with the one-time price, then the struck-through old-price
        // string on a second line, with a space before and after it.
        withStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold)
        ) {
            append(
                stringResource(
                    id = R.string.offer_price_benefit_one_time, priceOneTime
                )
            )
        }
        append("\n")
        append(" ")
        withStyle(
            style = SpanStyle(textDecoration = TextDecoration.LineThrough)
        ) {
            append(
                stringResource(
                    id = R.string.offer_price_old_benefit_one_time, priceMultipliedOneTime
                )
            )
        }
        append(" ")
    }
    Text(
        text = if (isSubs) text else textOne,
        color = MaterialTheme.colors.onBackground,
        lineHeight = 22.sp,
        textAlign = TextAlign.Center,
    )
}
