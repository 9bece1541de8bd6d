/*
 * Draws selectable SKU option cards in Jetpack Compose. Every color, font size, weight and icon
 * comes from buyNowTheme.current, and for SkuItem so does the corner radius. SkuItem lays out an
 * icon, a title with an optional pill-shaped side label, and a subtitle in a row. SkuItemNew
 * stacks a title line, which can hold a trial pill and struck-through text, above a subtitle.
 * Neither keeps state: the caller passes isSelected and handles onClick, and that flag picks
 * between the selected and not-selected theme attributes. Both wrap the card in a Box so
 * DiscountBage can sit at its top-end corner, across the card's upper edge.
 */
package com.garlero.buyui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R
import com.ixnerex.commonandroid.compose.AutoSizeTextField
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.commonandroid.ui.dark
import com.ixnerex.commonandroid.ui.dark2
import com.ixnerex.commonandroid.ui.gray1

/**
 * Example attribute set. Its skuItemCornerRadius of 50.dp is more than half of SkuItem's 54.dp
 * minimum height, so the card's short ends render fully rounded, giving a pill outline.
 */
val sampleBuyNowTheme = BuyNowAttributes(
    titleFontSize = 16.sp,
    subtitleFontSize = 12.sp,
    skuItemCornerRadius = 50.dp,
    showRightTextForNonSelectedItem = true,
    skuItemSelectedRightTextBackGroundColor = gray1,
    skuItemNotSelectedRightTextBackGroundColor = gray1,
    skuItemDiscountBadgeBackGroundColor = dark2,
    skuItemDiscountBadgeTextColor = Color.Black,
    skuItemSelectedBorderColor = gray1,
    skuSelectedItemIcon = R.drawable.ic_buy_now_selected_tomark,
    skuItemSelectedBackGroundColor = gray1,
    skuItemNotSelectedBackGroundColor = dark2,
    skuItemNotSelectedBorderColor = gray1,
    skuNotSelectedItemIcon = R.drawable.ic_buy_now_not_selected_tomark,
    skuItemTextFontWeight = FontWeight.Bold,
    skuItemSubtitleSelectedTextColor = dark2,
    skuItemSubtitleTextFontWeight = FontWeight.Normal,
    skuItemSubtitleNotSelectedTextColor = Color.Black,
    skuItemRightTextFontWeight = FontWeight.Normal,
    skuItemTextColor = Color.Black,
    skuItemSelectedRightTextTextColor = yellow,
    skuItemNotSelectedRightTextTextColor = dark,
)

/**
 * One option card. rightText, subtitleText and discountText each render only when not blank, so
 * passing "" hides that part.
 */
@Composable
fun SkuItem(
    title: String,
    rightText: String,
    subtitleText: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    discountText: String = "",
) {
    // The top padding moves between this Box and the Row depending on discountText, so the card
    // starts 10.dp down either way. With a badge it is 0.dp here plus 10.dp on the Row; without
    // one it is 10.dp here and none on the Row. The badge, aligned to the Box top, then starts in
    // that 10.dp gap and reaches over the card edge.
    Box(modifier = Modifier.padding(top = if (discountText.isNotBlank()) 0.dp else 10.dp, bottom = 2.dp)){
        val radius = buyNowTheme.current.skuItemCornerRadius

        // Selected cards always get the selected background, and a border only when
        // skuItemSelectedBorderColor is non-null. Not-selected cards treat both the border color
        // and the background color as optional; a null color leaves the modifier chain unchanged.
        val backgroundModifier = if (isSelected) {
            Modifier.background(
                buyNowTheme.current.skuItemSelectedBackGroundColor,
                shape = RoundedCornerShape(radius)
            ).let { modifier ->
                buyNowTheme.current.skuItemSelectedBorderColor?.let { modifier.border(1.dp, it, RoundedCornerShape(radius)) }
                    ?: modifier
            }
        } else {
            Modifier.let { modifier ->
                buyNowTheme.current.skuItemNotSelectedBorderColor?.let { modifier.border(1.dp, it, RoundedCornerShape(radius)) }
                    ?: modifier
            }.let { modifier ->
                buyNowTheme.current.skuItemNotSelectedBackGroundColor?.let { modifier.background(it, RoundedCornerShape(radius)) }
                    ?: modifier
            }
        }

        val topPaddingModifier = if (discountText.isNotBlank()) Modifier.padding(top = 10.dp) else Modifier
        // Background and border come before clip, and clickable comes after it, so the press
        // indication is clipped to the same rounded shape. The last padding sits inside the
        // clickable area and spaces the content from the card edge.
        Row(
            modifier = topPaddingModifier
                .defaultMinSize(minHeight = 54.dp)
                .fillMaxWidth()
                .then(backgroundModifier)
                .clip(RoundedCornerShape(radius))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon is a drawable resource id taken from the theme and swapped on selection.
            val skuImageId = if (isSelected) buyNowTheme.current.skuSelectedItemIcon else buyNowTheme.current.skuNotSelectedItemIcon
            Image (
                painter = painterResource(skuImageId),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.width(10.dp))
            Column{
                Row (verticalAlignment = Alignment.CenterVertically){
                    Text(
                        text = title,
                        color = buyNowTheme.current.skuItemTextColor,
                        fontSize = buyNowTheme.current.titleFontSize,
                        fontWeight = buyNowTheme.current.skuItemTextFontWeight,
                    )
                    Spacer(Modifier.width(8.dp))
                    // The side label shows only when rightText is not blank and either the item is
                    // selected or showRightTextForNonSelectedItem is true. For example, with that
                    // flag false, "600" is hidden on an unselected card but shown on a selected
                    // one.
                    if (rightText.isNotBlank()) {
                        val showRightText = isSelected || buyNowTheme.current.showRightTextForNonSelectedItem
                        if (showRightText) {
                            // A theme may supply customModifierForRightText, which is called with
                            // isSelected. A non-null result replaces the whole background pill
                            // built below, including its padding.
                            val customRightTextModifier = buyNowTheme.current.customModifierForRightText?.invoke(isSelected)
                            // A non-null color gives a pill with 16.dp corners and 8.dp by 2.dp
                            // padding. Background is applied before padding, so the color fills
                            // the padded area. A null color leaves the text without a background.
                            val rightTextBackgroundModifier =
                                if (isSelected)
                                    buyNowTheme.current.skuItemSelectedRightTextBackGroundColor?.let {
                                        Modifier.background(it, RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
                                    } ?: Modifier
                                else buyNowTheme.current.skuItemNotSelectedRightTextBackGroundColor?.let {
                                    Modifier.background(it, RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
                                } ?: Modifier
                            Text(
                                text = rightText,
                                modifier = customRightTextModifier ?: rightTextBackgroundModifier,
                                color = if (isSelected) buyNowTheme.current.skuItemSelectedRightTextTextColor else buyNowTheme.current.skuItemNotSelectedRightTextTextColor,
                                fontSize = 11.sp,
                                fontWeight = buyNowTheme.current.skuItemRightTextFontWeight,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
                // Subtitle uses AutoSizeTextField with a 4.sp minFontSize. Its color depends on
                // selection, and the theme's subtitleFontSize is passed as the style's fontSize.
                if (subtitleText.isNotBlank()) {
                    AutoSizeTextField(
                        text = subtitleText,
                        style = TextStyle().copy(
                            color = if (isSelected) buyNowTheme.current.skuItemSubtitleSelectedTextColor
                            else buyNowTheme.current.skuItemSubtitleNotSelectedTextColor,
                            fontSize = buyNowTheme.current.subtitleFontSize,
                            fontWeight = buyNowTheme.current.skuItemSubtitleTextFontWeight,
                        ),
                        minFontSize = 4.sp
                    )
                }
            }
        }
        // Drawn last in the Box so it paints over the card. It is aligned TopEnd and inset 25.dp
        // from the end edge.
        if (discountText.isNotBlank()) {
            DiscountBage(discountText, Modifier.padding(end=25.dp).align(Alignment.TopEnd))
        }
    }
}

/**
 * Small rounded label shared by both cards. The caller's modifier comes first, so its alignment
 * and outer padding apply before the badge's own background and inner padding.
 */
@Composable
private fun DiscountBage(discountText: String, modifier: Modifier) {
    Text(
        text = discountText,
        modifier = modifier
            .background(buyNowTheme.current.skuItemDiscountBadgeBackGroundColor, RoundedCornerShape(12.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = buyNowTheme.current.skuItemDiscountBadgeTextColor,
        fontSize = 11.sp,
    )
}

/**
 * Previews three SkuItem cases with whatever buyNowTheme provides: a selected item with a side
 * label and badge, an item with blank rightText and so no label, and an item with a long
 * rightText.
 */
@PreviewPixel
@Composable
private fun SkuItemsPreview(){
    MaterialTheme() {
        SkuItem("Prem", subtitleText = "1 Year", isSelected = true, onClick = {}, rightText = "600", discountText = "25% Off")

        SkuItem(
            title = "Plus",
            rightText = "",
            subtitleText = "1 Year",
            isSelected = false,
            onClick = {},
            discountText = "25% Off"
        )

        SkuItem(
            discountText = "25% Off",
            title = "Gold",
            subtitleText = "1 Year",
            rightText = "A really big price here",
            isSelected = false,
            onClick = {}
        )
    }
}

/**
 * Variant card with a 80.dp minimum height, fixed 16.dp corners instead of skuItemCornerRadius,
 * and no icon. The caller's modifier is applied to the outer Box ahead of its padding. trialText
 * gets the pill styling, and rightTextCrossed is drawn struck through.
 */
@Composable
fun SkuItemNew(
    modifier: Modifier = Modifier,
    title: String,
    rightTextCrossed: String,
    subtitleText: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    discountText: String = "",
    trialText: String = "",
) {
    // Same padding swap as SkuItem: the card begins 10.dp below the Box top with or without a
    // badge.
    Box(modifier = modifier.padding(top = if (discountText.isNotBlank()) 0.dp else 10.dp, bottom = 2.dp)){
        // Same rules for optional border and background as SkuItem, here with a 16.dp radius.
        val backgroundModifier = if (isSelected) {
            Modifier.background(
                buyNowTheme.current.skuItemSelectedBackGroundColor,
                shape = RoundedCornerShape(16.dp)
            ).let { modifier ->
                buyNowTheme.current.skuItemSelectedBorderColor?.let { modifier.border(1.dp, it, RoundedCornerShape(16.dp)) }
                    ?: modifier
            }
        } else {
            Modifier.let { modifier ->
                buyNowTheme.current.skuItemNotSelectedBorderColor?.let { modifier.border(1.dp, it, RoundedCornerShape(16.dp)) }
                    ?: modifier
            }.let { modifier ->
                buyNowTheme.current.skuItemNotSelectedBackGroundColor?.let { modifier.background(it, RoundedCornerShape(16.dp)) }
                    ?: modifier
            }
        }

        val topPaddingModifier = if (discountText.isNotBlank()) Modifier.padding(top = 10.dp) else Modifier
        // Arrangement.Center centers the title line and subtitle vertically when the content is
        // shorter than the 80.dp minimum.
        Column (
            modifier = topPaddingModifier
                .defaultMinSize(minHeight = 80.dp)
                .fillMaxWidth()
                .then(backgroundModifier)
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = buyNowTheme.current.skuItemTextColor,
                    fontSize = buyNowTheme.current.titleFontSize,
                    fontWeight = buyNowTheme.current.skuItemTextFontWeight,
                )

                if (trialText.isNotBlank()) {
                    Spacer(Modifier.width(8.dp))
                    // weight(1f) gives the trial pill's Row the width left after the title. If
                    // rightTextCrossed is also set, its weighted Spacer splits that leftover
                    // equally. For example, 200.dp of free width gives this Row 100.dp and the
                    // Spacer 100.dp, and the pill is centered within its 100.dp.
                    Row(Modifier.fillMaxWidth().weight(1f), Arrangement.Center, Alignment.Top) {
                        // Same custom-modifier override and pill rules as SkuItem's side label,
                        // applied here to trialText. Setting lineHeight equal to fontSize, with
                        // maxLines 2, keeps a wrapped two-line trial text compact.
                        val customRightTextModifier = buyNowTheme.current.customModifierForRightText?.invoke(isSelected)
                        val rightTextBackgroundModifier =
                            if (isSelected)
                                buyNowTheme.current.skuItemSelectedRightTextBackGroundColor?.let {
                                    Modifier.background(it, RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
                                } ?: Modifier
                            else buyNowTheme.current.skuItemNotSelectedRightTextBackGroundColor?.let {
                                Modifier.background(it, RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
                            } ?: Modifier
                        Text(
                            text = trialText,
                            modifier = customRightTextModifier ?: rightTextBackgroundModifier,
                            color = if (isSelected) buyNowTheme.current.skuItemSelectedRightTextTextColor else buyNowTheme.current.skuItemNotSelectedRightTextTextColor,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 11.sp,
                            maxLines = 2,
                        )
                    }
                }

                // The weighted Spacer pushes the struck-through text to the end of the line. Its
                // color is a fixed half-transparent white rather than a theme value.
                if (rightTextCrossed.isNotBlank()) {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = rightTextCrossed,
                        fontSize = 12.sp,
                        style = TextStyle(
                            color = Color.White.copy(alpha = 0.5f),
                            textDecoration = TextDecoration.LineThrough
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // This 5.dp gap is added even when subtitleText is blank.
            Spacer(Modifier.height(5.dp))
            if (subtitleText.isNotBlank()) {
                AutoSizeTextField(
                    text = subtitleText,
                    style = TextStyle().copy(
                        color = if (isSelected) buyNowTheme.current.skuItemSubtitleSelectedTextColor
                        else buyNowTheme.current.skuItemSubtitleNotSelectedTextColor,
                        fontSize = buyNowTheme.current.subtitleFontSize,
                        fontWeight = buyNowTheme.current.skuItemSubtitleTextFontWeight,
                    ),
                    minFontSize = 4.sp
                )
            }
        }
        if (discountText.isNotBlank()) {
            // Badge is inset 12.dp from the end edge, compared with 25.dp in SkuItem.
            DiscountBage(discountText, Modifier.padding(end=12.dp).align(Alignment.TopEnd))
        }
    }
}

/**
 * Previews three SkuItemNew cases: a selected item with crossed text and a badge, a trial pill
 * with no crossed text, and a long crossed text over a "3 Months" subtitle.
 */
@PreviewPixel
@Composable
private fun SkuItemsNewPreview(){
    MaterialTheme() {
        SkuItemNew(title = "Prem", subtitleText = "1 Year", isSelected = true, onClick = {}, rightTextCrossed = "600", discountText = "25% Off")

        SkuItemNew(
            title = "Plus",
            rightTextCrossed = "",
            subtitleText = "1 Year",
            trialText = "3 days free",
            isSelected = false,
            onClick = {},
            discountText = "25% Off"
        )

        SkuItemNew(
            discountText = "25% Off",
            title = "Gold",
            subtitleText = "3 Months",
            rightTextCrossed = "A really big price here",
            isSelected = false,
            onClick = {}
        )
    }
}
