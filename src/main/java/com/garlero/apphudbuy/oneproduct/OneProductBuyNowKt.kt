/*
 * Builds a one-product paywall screen and connects it to the shared billing view model. Purchases
 * requested by the layout go through the model, and success calls onPurchaseSuccess. The close
 * button and system back both pass through a gate. The gate shows a confirmation dialog when some
 * subscription product offers a trial and the model's reject-trial flag is on; otherwise it calls
 * onClose at once. While the model reports a purchase in progress, a dimmed overlay with a spinner
 * covers the layout.
 */
package com.garlero.apphudbuy.oneproduct

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.isSuccessful
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.oneproduct.layout.BuyNowUIData
import com.garlero.apphudbuy.oneproduct.layout.OneProductBuyNowLayout
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.utils.localActivity
import com.ixnerex.localize.R

/**
 * Tapping confirm calls onConfirm, while tapping dismiss or outside the dialog calls onDismiss.
 * Neither callback hides the dialog itself, so the caller must drop it from composition. When text
 * or acceptButtonText is null, localized default strings are used.
 */
@Composable
fun AreYouSureDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    text: String? = null,
    acceptButtonText: String? = null,
) {
    AlertDialog(
        onDismissRequest = {
            onDismiss()
        },
        confirmButton = {
            OutlinedButton(
                onClick = {
                    onConfirm()
                },
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Text(
                    acceptButtonText ?: stringResource(R.string.buy_now_are_you_sure_reject),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = {
                    onDismiss()
                },
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.onBackground
                )
            ) {
                Icon(
                    modifier = Modifier.size(28.dp),
                    painter = painterResource(R.drawable.ic_flower_classic),
                    contentDescription = null
                )
                Text(
                    "",
                )
            }
        },
        title = {
            Icon(
                modifier = Modifier.size(32.dp).offset(y = (-4).dp),
                painter = painterResource(R.drawable.ic_flower_classic),
                contentDescription = null
            )
        },
        text = {
            Text(
                text ?: stringResource(R.string.buy_now_are_you_sure_description),
                fontSize = 15.sp
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
        textContentColor = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * The data parameter, when non-null, replaces the model's paywall data for the layout only. The
 * trial check always reads the model's paywall data.
 */
@Composable
fun OneProductBuyNow(
    onPurchaseSuccess: () -> Unit = {},
    onClose: () -> Unit = {},
    buyNowUIData: BuyNowUIData,
    data: PayWallData? = null,
) {
    val activity = localActivity.current
    val model = billingVm()
    // This flag is passed to the layout as isPurchaseEnabled, so the model decides when purchasing
    // is allowed.
    val purchaseButtonTryForFreeTextEnabled = model.buyNowTryForFreeTextOnButtonEnabled.collectAsState()
    val showRejectTrialMessageState = model.showRejectTrialMessage.collectAsState()
    val paywallData = model.paywallAfterOnboardingData.collectAsState()
    val isPurchaseInProgress = model.isPurchaseInProgress.collectAsState()
    // For example, a caller-supplied PayWallData wins; without one the layout gets the model's
    // value, which may still be null.
    val paywallDataToUse = data ?: paywallData.value
    // Keyed on the model's paywall value, so the check is rebuilt whenever that value changes.
    // Null data or null subsProducts counts as an empty map, which gives false. Otherwise the
    // result is true if any product in any entry's collection reports hasTrial().
    val hasAtLeastOneProductWithTrial = remember(paywallData.value) {
        derivedStateOf {
            (paywallData.value?.subsProducts ?: mapOf()).entries.any {
                it.value.any {
                    it.hasTrial()
                }
            }
        }
    }
    // Dialog visibility is held in remember, so it survives recomposition but resets when this
    // screen leaves composition.
    val showAreYouSureDialog = remember { mutableStateOf(false) }

    // Both conditions must hold to open the dialog, and then the passed action is not run. For
    // example, with a trial product present but the reject-trial flag off, onClose runs
    // immediately.
    fun showAreYouSureDialogIfNeeded(
        noNeedToShowDialog: () -> Unit
    ) {
        if (hasAtLeastOneProductWithTrial.value && showRejectTrialMessageState.value) {
            showAreYouSureDialog.value = true
        } else {
            noNeedToShowDialog()
        }
    }

    // System back uses the same gate as the layout's close button, so both exits behave the same
    // way.
    BackHandler(
        onBack = {
            showAreYouSureDialogIfNeeded(
                onClose
            )
        }
    )
    UnscaledFontContainer {
        Box(
            Modifier.fillMaxSize()
        ) {
            // onMakePurchase forwards the product and offer id with the current activity. The
            // callback calls onPurchaseSuccess only when isSuccessful() reports true.
            OneProductBuyNowLayout(
                onClose = {
                    showAreYouSureDialogIfNeeded(
                        onClose
                    )
                },
                onMakePurchase = { product, offerId ->
                    model.purchase(
                        activity,
                        product,
                        offerId
                    ) { purchaseResult ->
                        // A cancelled or failed purchase leaves the user on the paywall.
                        if (purchaseResult.isSuccessful()) onPurchaseSuccess()
                        // Every purchase result is logged, successful or not, after the success
                        // check has run.
                        Log.d("bbb", "BuyNow: purchase result $purchaseResult")
                    }
                },
                buyNowUIData = buyNowUIData,
                data = paywallDataToUse,
                isPurchaseEnabled = purchaseButtonTryForFreeTextEnabled.value
            )
            // Confirming calls onClose without resetting the flag, so the dialog stays shown until
            // the caller removes this screen. Dismissing only hides it.
            if (showAreYouSureDialog.value) {
                AreYouSureDialog(
                    onDismiss = {
                        showAreYouSureDialog.value = false
                    }, onConfirm = {
                        onClose()
                    }
                )
            }
            // The overlay is composed last inside the Box, so it draws on top of the paywall
            // layout for as long as the model reports a purchase in progress.
            if (isPurchaseInProgress.value) {
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f))
                ) {
                    CircularProgressIndicator(
                        Modifier.width(64.dp).align(Alignment.Center),
                        color = Color.White,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    )
                }
            }
        }
    }
}
