/*
 * Composable building blocks for a single-product purchase screen: a translucent Google Play
 * badge, two rating rows that flank five star images with left and right ic_buy_kolosok images, a
 * centered list of icon-and-text benefits, and a confirmation dialog. None of the functions holds
 * state. Callers pass a modifier, resource IDs, text or callbacks, and keep any visible state
 * themselves, such as whether the dialog is shown. Images come from two resource classes: the
 * imported R for the Play icon, and the fully qualified com.garlero.apphudbuy.R for the stars and
 * side images.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R

@Composable
fun StarsRatingPreview() {
    MaterialTheme {

    }
}

/**
 * Pill-shaped badge with the Play Store icon in a white circle, followed by a bold label, on a
 * 40%-opaque white background. The caller's modifier controls placement and size.
 */
@Composable
fun PlayStore(modifier: Modifier = Modifier) {
    // The 100.dp corner radius exceeds half of this row's height, and Compose clamps it, so the
    // ends render as full semicircles. The same applies to the icon's own background.
    Row(
        modifier = modifier
            .background(
                Color.White.copy(alpha = 0.4f),
                RoundedCornerShape(100.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is applied before the padding, so the white circle extends 8.dp past the
        // icon on every side. An empty contentDescription leaves the image without a spoken label.
        Image(
            painter = painterResource(R.drawable.ic_playstore_color),
            contentDescription = "",
            modifier = Modifier
                .background(
                    Color.White, RoundedCornerShape(100.dp)
                )
                .padding(8.dp)
        )
        // Chained paddings add up: 8.dp on the left separates the label from the icon, and 16.dp
        // on the right balances the pill's rounded end.
        Text(
            text = "Google Play",
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(end = 16.dp),
            color = Color.White,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

    }
}


/**
 * Rating row for the default layout: the left side image, then a column of stars above a caption
 * resolved from downloadsTextResId, then the right side image. downloadsTextResId must name an
 * existing string resource for stringResource to resolve it.
 */
@Composable
fun Stars(modifier: Modifier, @StringRes downloadsTextResId: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_left),
            contentDescription = ""
        )
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The row holds five star images: four ic_buy_star and then one ic_buy_star_not_full.
            // Bottom alignment lines up their lower edges if the two drawables differ in height.
            Row(verticalAlignment = Alignment.Bottom) {
                repeat(4) {
                    Image(
                        painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_star),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }

                Image(
                    painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_star_not_full),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
            // Unlike the other text in this file, this caption takes onBackground from the theme,
            // so its color follows the active color scheme.
            Text(
                text = stringResource(downloadsTextResId),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Image(
            painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_right),
            contentDescription = ""
        )


    }
}

/**
 * Variant of Stars in which the caller's text sits above the stars at 50.sp in white. The stars
 * are tinted Icons rather than Images, so the drawables' own colors are replaced with white.
 */
@Composable
fun StarsRatingMode(modifier: Modifier = Modifier, text: String) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The height is fixed at 100.dp, and FillHeight scales the image to that height while
        // keeping its aspect ratio. Both side images therefore match whatever their intrinsic
        // size.
        Image(
            painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_left),
            contentDescription = "",
            modifier = Modifier.height(100.dp),
            contentScale = ContentScale.FillHeight
        )
        Column(
            modifier = Modifier.padding(horizontal = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 50.sp,
                fontWeight = FontWeight.ExtraBold
            )
            // Same sequence of four full stars and one ic_buy_star_not_full as in Stars, with
            // tighter 2.dp spacing.
            Row(verticalAlignment = Alignment.Bottom) {
                repeat(4) {
                    Icon(
                        painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_star),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 2.dp),
                        tint = Color.White
                    )
                }
                Icon(
                    painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_star_not_full),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = 2.dp),
                    tint = Color.White
                )
            }
        }
        Image(
            painter = painterResource(com.garlero.apphudbuy.R.drawable.ic_buy_kolosok_right),
            contentDescription = "",
            modifier = Modifier.height(100.dp),
            contentScale = ContentScale.FillHeight
        )


    }
}

/**
 * Adds one centered row per BottomBenefit, pairing the model's iconId with the string for its
 * textId, both at 50% white. spacedBy places 8.dp only between rows. An empty list yields just the
 * 4.dp top and bottom padding; three items add two 8.dp gaps, 16.dp in total.
 */
@Composable
fun BottomBenefits(benefits: List<BottomBenefit>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        benefits.forEach { model ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(model.iconId),
                    contentDescription = "",
                    tint = Color.White.copy(alpha = 0.5f)
                )
                Text(
                    text = stringResource(model.textId),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Confirmation dialog whose open state belongs to the caller. The confirm button calls onConfirm,
 * while the dismiss button and a dismiss request from AlertDialog both call onDismiss. A null text
 * or acceptButtonText falls back to strings from com.ixnerex.localize.R.
 */
@Composable
fun AreYouSureDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    text: String? = null,
    acceptButtonText: String? = null,
) {

    // The container and content colors follow the theme's background and onBackground rather than
    // AlertDialog's defaults.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            OutlinedButton(
                onClick = onConfirm,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )

            ) {

                // Only this button label can be overridden. When acceptButtonText is null, the
                // label is the buy_now_are_you_sure_reject string. Bold weight and the primary
                // color set it apart from the dismiss button.
                Text(
                    text = acceptButtonText
                        ?: stringResource(com.ixnerex.localize.R.string.buy_now_are_you_sure_reject),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

            }
        },
        dismissButton = {
            OutlinedButton(
                onClick = onDismiss,
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.onBackground
                )
            ) {
                // Fixed label from buy_now_are_you_sure_accept, drawn ExtraLight in onBackground
                // and always shown, whatever the caller passes.
                Text(
                    text = stringResource(com.ixnerex.localize.R.string.buy_now_are_you_sure_accept),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.ExtraLight,
                    textAlign = TextAlign.Center
                )
            }
        },
        title = {
            Text(
                text = stringResource(com.ixnerex.localize.R.string.buy_now_are_you_sure_title),
                fontWeight = FontWeight.Bold,
                fontSize = 17.sp
            )
        },
        text = {
            Text(
                text = text ?: stringResource(com.ixnerex.localize.R.string.buy_now_are_you_sure_description),
                fontSize = 15.sp
            )

        },
        containerColor = MaterialTheme.colorScheme.background,
        titleContentColor = MaterialTheme.colorScheme.onBackground,
        textContentColor = MaterialTheme.colorScheme.onBackground
    )

}
