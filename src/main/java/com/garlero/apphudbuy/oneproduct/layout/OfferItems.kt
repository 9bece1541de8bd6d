/*
 * Shows the paywall's purchase options as selectable SKU rows in a Compose column, with one row
 * for each subscription offer and one for each one-time offer in PayWallData. Selection lives in
 * one shared MutableState<SelectedOfferWrapper?>. A row's click writes a new wrapper holding its
 * product and offer into that state. Recomposition then recomputes isSelected for every row from
 * the new value. Subscription rows build their title, trial label and price text from the offer's
 * pricing phases, and one-time rows show a lifetime title and a price.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.extensions.toPriceTextForLifetime
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import com.garlero.apphudbuy.extensions.toSubscriptionPeriodTitleStringResource
import com.garlero.buyui.SkuItem
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.localize.R

@Composable
fun ColumnScope.OfferItems(payWallData: PayWallData? = null, selectedOfferState: MutableState<SelectedOfferWrapper?>) {
    payWallData?.subsProducts?.forEach { (apphudProduct, offerList) ->
        offerList.forEach { offer ->
            val isSelected: Boolean = (selectedOfferState.value?.subsOffer?.offerToken == offer.offerToken && selectedOfferState.value?.subsOffer?.productId == offer.productId)
            val discount =
                when (apphudProduct.productId) {
                    // Only the product whose id equals productForCalculationDiscount gets a
                    // discount label. A null discount and every other product fall back to an
                    // empty string.
                    payWallData.productForCalculationDiscount ->
                        offer.discount(payWallData)?.let { stringResource(id = R.string.save_70_android, it) } ?: ""
                    else -> ""
                }
            // Keyed on the state, product and offer, so the same lambda instance is reused across
            // recompositions until one of these changes.
            val callBackFun = remember(selectedOfferState, apphudProduct, offer) {
                {
                    // Replacing the whole wrapper, rather than editing it, notifies every row that
                    // reads selectedOfferState.
                    selectedOfferState.value = SelectedOfferWrapper(apphudProduct, subsOffer = offer)
                }
            }
            OfferItemSubscribtion(
                isSelected = isSelected,
                discountText = discount,
                offer = offer,
                onClick = callBackFun,
                payWallData = payWallData,
            )
        }
    }
    payWallData?.oneTimeOffers?.forEach { (apphudProduct, offerList) ->
        offerList.forEach { offer ->
            val isSelected: Boolean = selectedOfferState.value?.oneTimeOffer?.productId == offer.productId
            val callBackFun = remember(selectedOfferState, apphudProduct, offer) {
                {
                    selectedOfferState.value = SelectedOfferWrapper(apphudProduct, oneTimeOffer = offer)
                }
            }
            OfferItemOneTime(
                isSelected = isSelected,
                offer = offer,
                onClick = callBackFun,
            )
        }
    }
}

@Composable
fun OfferItemSubscribtion(
    offer: GarleroSubscriptionOfferDetails,
    isSelected: Boolean,
    discountText: String,
    onClick: () -> Unit,
    payWallData: PayWallData? = null,
) {
    // Each derived value is remembered per offer, so passing a different offer recomputes the
    // phases.
    val nonTrialPricePhase by remember(offer) { derivedStateOf {
        offer.nonTrialPricePhase()
    }}
    val nonTrialPeriod by remember(offer) { derivedStateOf {
        // A missing non-trial phase passes null into toPeriod, and the title and price text are
        // then built from that result.
        offer.nonTrialPricePhase()?.billingPeriod.toPeriod()
    } }
    val trialPricePhase by remember(offer) { derivedStateOf {
        offer.trialPricePhase()
    } }
    val title = stringResource(id = nonTrialPeriod.toSubscriptionPeriodTitleStringResource())
    val trialSubtitle = stringResource(id = R.string.buy_now_sku_subtitle_3_day_trial)
    // The right-hand text appears only when the offer has a trial phase. The same trial string is
    // used whatever that phase's length.
    val subtitle = if (trialPricePhase == null)  "" else trialSubtitle
    val subsPostfix = nonTrialPricePhase?.formattedPriceWithCurrency() ?: ""
    val subsText = nonTrialPeriod.toPriceTextPerPeriod(subsPostfix, LocalContext.current)
    val additionalPriceText = offer.additionalPrice(
        payWallData = payWallData,
        context = LocalContext.current,
    )
    // A blank or null additional price leaves subsText unchanged. Otherwise the resource text with
    // that price is appended in parentheses, as "subsText (…)".
    val finalSubsText = if (additionalPriceText.isNullOrBlank())  subsText
    else "$subsText (${stringResource(id = R.string.onboarding_buy_just_with_price, additionalPriceText)})"
    SkuItem(
        title = title,
        rightText = subtitle,
        subtitleText = finalSubsText,
        isSelected = isSelected,
        onClick = onClick,
        discountText = discountText,
    )
}

@Composable
fun OfferItemOneTime(
    offer: GarleroOneTimePurchaseOfferDetails,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val lifetime = stringResource(id = R.string.lifetime)
    val subs = offer.formattedPriceWithCurrency()
    // The lifetime price text comes only from the offer's formatted price, and the row has no
    // right-hand text or discount.
    val finalSubsText = subs.toPriceTextForLifetime(context = LocalContext.current)
   SkuItem(
       title = lifetime,
       rightText = "",
       subtitleText = finalSubsText,
       isSelected = isSelected,
       onClick = onClick,
   )
}


@Composable
@PreviewPixel
private fun OfferItemsPreview() {
    MaterialTheme() {
        // A one-year offer with a single pricing phase is used for the preview.
        val subsOffer = GarleroSubscriptionOfferDetails(
            basePlanId = "test",
            billingPeriod = "P1Y",
            formattedPriceWithCurrency = "3000 RUB",
            offerToken = "offerToken",
            pricingPhases = listOf(GarleroPricingPhase("", 0, "", "")),
            productId = "productId",
        )
        val psw = PayWallData(
            subsProducts = mapOf(
                ApphudProduct.apphudProduct("productId") to listOf(
                    subsOffer
                )
            )
        )
        Column {
            OfferItems(psw, remember {
                // The preset selection reuses subsOffer, so its token and product id match and the
                // preview row renders as selected.
                mutableStateOf<SelectedOfferWrapper?>(SelectedOfferWrapper(ApphudProduct.apphudProduct("productId"), subsOffer, GarleroOneTimePurchaseOfferDetails("", "", "", "")))
            })
        }
    }
}
