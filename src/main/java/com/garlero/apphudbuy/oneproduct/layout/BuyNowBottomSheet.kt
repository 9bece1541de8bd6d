/*
 * Shows a modal bottom sheet where the user picks a plan and confirms a purchase. The caller owns
 * both the sheet state and the selected-offer state. OfferItems receives paywallData and the same
 * selectedOfferState that the main button later reads, and the button turns that selection into an
 * onMakePurchase call with the product and the offer token. The close icon and the main button
 * both hide the sheet through a coroutine scope tied to this composable. Background colour falls
 * back to MaterialTheme when buyNowUIData is null or has no value for it.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.R
import com.garlero.apphudbuy.domain.PayWallData
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.commonandroid.ui.bottomsheet.m2.BottomSheetLayout
import com.ixnerex.commonandroid.ui.components.conditional
import com.ixnerex.localize.R as LocalizeR

import kotlinx.coroutines.launch

@PreviewPixel
@Composable
private fun BottomSheetPreview() {
    MaterialTheme() {
    }
}

/**
 * onMakePurchase gets a null offerId when the selected wrapper has no subsOffer or that offer has
 * no offerToken. buyNowTryForFreeTextOnButtonEnabled has no default, so every caller must pass it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BuyNowBottomSheet(
    sheetState: ModalBottomSheetState,
    onMakePurchase: (product: ApphudProduct, offerId: String?) -> Unit = { _, _ -> },
    paywallData: PayWallData? = null,
    selectedOfferState: MutableState<SelectedOfferWrapper?> = mutableStateOf(null),
    priceDescr: String = "",
    priceDescrAdditional: String = "",
    isTrialAvailable: Boolean = false,
    buyNowUIData: BuyNowUIData? = null,
    buyNowTryForFreeTextOnButtonEnabled:Boolean
) {
    // hide() is a suspend function, so both tap handlers launch it here. The scope is cancelled
    // when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // The price text below reads priceDescr through this updated state, so it always shows the
    // latest value passed in.
    val priceDescrUpdated by rememberUpdatedState(priceDescr)

    BottomSheetLayout(sheetState = sheetState,
        sheetElevation = 0.dp) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(buyNowUIData?.productsSectionBgColor ?: MaterialTheme.colors.background)
            .padding(horizontal = 20.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all the width the icon leaves free. The 32.dp start
                // padding roughly matches the 24.dp icon on the right, which keeps the centred
                // title near the middle of the row.
                Text(
                    text = stringResource(id = LocalizeR.string.iap_choose_plan),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 32.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
                // clickable comes before padding, so the whole 24.dp box takes taps while the
                // drawn icon is inset by 4.dp.
                Icon(
                    painterResource(id = R.drawable.ic_close),
                    contentDescription = "close icon",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                        .padding(4.dp),
                    tint = MaterialTheme.colors.onBackground
                )
            }
            // The selection made in OfferItems is written to selectedOfferState, and the button
            // below reads that state when choosing what to purchase.
            OfferItems(paywallData, selectedOfferState)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // hasGradient drives both the button's modifier and its colours. When a gradient
                // is present, the container is transparent so the gradient drawn by the modifier
                // shows through.
                val hasGradient = buyNowUIData?.mainButtonGradientModifier != null
                Button(
                    onClick = {
                        scope.launch {
                            // Hiding is launched, not awaited, so onMakePurchase runs straight
                            // away. When no offer is selected, or the offer has no product, the
                            // sheet still hides but nothing is bought.
                            sheetState.hide()
                        }
                        selectedOfferState.value?.product?.let { product ->
                            onMakePurchase.invoke(product, selectedOfferState.value?.subsOffer?.offerToken)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp)
                        .conditional(hasGradient) {
                            // The null check is repeated here because the lambda sees a nullable
                            // value. When it is null, the modifier is returned unchanged.
                            buyNowUIData?.mainButtonGradientModifier?.let { modifier ->
                                this then modifier
                            } ?: this
                        },
                    shape = RoundedCornerShape(40.dp),
                    colors = if(hasGradient)ButtonDefaults.buttonColors(Color.Transparent)else ButtonDefaults.buttonColors() ,
                ) {
                    // The trial label needs both flags. For example, if isTrialAvailable is true
                    // and buyNowTryForFreeTextOnButtonEnabled is false, the button shows
                    // btn_continue.
                    Text(
                        text = stringResource(
                            id = if (isTrialAvailable && buyNowTryForFreeTextOnButtonEnabled) LocalizeR.string.iap_start_trial_template_new
                            else LocalizeR.string.btn_continue
                        ),
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Text(
                    text = priceDescrUpdated,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // An empty or whitespace-only additional description leaves this Text out
                // entirely, so no blank line takes space.
                if (priceDescrAdditional.isNotBlank()) {
                    Text(
                        text = priceDescrAdditional,
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // The bottom padding of 20.dp adds to the column's own vertical padding at the end
                // of the sheet.
                Text(
                    text = stringResource(id = LocalizeR.string.iap_cancel_anytime),
                    modifier = Modifier.padding(top = 4.dp, bottom = 20.dp),
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )

            }
        }
    }
}
