/*
 * Builds small Compose pieces for the buy screens. PrivacyPolicy lays two tappable labels side by
 * side in a centred row, and each label passes its URL to MarketUtils.openUrl through TermsText.
 * BText draws small centred text coloured from the BuyNowTheme local.
 */
package com.garlero.buyui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.localize.R

@Composable
fun PrivacyPolicy(privacyUrl: String, termsUrl: String, helpUrl: String, color: Color? = null) {
    // The context is read here during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The terms label comes first, then the privacy label, in left-to-right order.
        TermsText(R.string.drawer_item_terms, color) {
            MarketUtils.openUrl(context, termsUrl)
        }
        TermsText(R.string.drawer_item_privacy, color) {
            MarketUtils.openUrl(context, privacyUrl)
        }
    }
}

/**
 * Draws one localized label from a string resource id; a null colour falls back to white at half
 * opacity.
 */
@Composable
private fun TermsText(str: Int, color: Color? = null, onClick: () -> Unit) {
    // ClickableText passes the tapped character offset, which is ignored here, so a tap anywhere
    // on the label runs onClick.
    ClickableText(
        text = AnnotatedString(stringResource(id = str)),
        modifier = Modifier
            .padding(horizontal = 5.dp),
        style = TextStyle(
            color = color ?: Color.White.copy(alpha = 0.5f),
            fontSize = 14.sp,
        ), onClick = {
            onClick()
        }
    )
}

@Composable
fun BText(modifier: Modifier, text: String, isBold: Boolean = true) {
    // Blank text, including whitespace only, emits no Text at all, so the caller's modifier takes
    // no space.
    if (text.isNotBlank()) {
        Text(
            text = text,
            modifier = modifier,
            color = BuyNowTheme.current.generalTextColor,
            fontSize = 12.sp,
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
