/*
 * Holds the styling settings for a purchase screen: text colors, fonts, sizes, corner radius,
 * badge colors and separate looks for selected and unselected SKU items. Every setting has a
 * default, so callers override only what they need. Being a data class, it can be varied with copy
 * and compared by value.
 */
package com.garlero.buyui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.commonandroid.R

/**
 * Defaults that name an earlier parameter are worked out at each construction. Passing
 * skuItemTextColor = Color.Red therefore also makes the right-text colors and the unselected
 * subtitle color red unless they are set too. Such defaults can only refer to parameters declared
 * above them. The customModifierForRightText lambda is compared by reference, so copies stay equal
 * only while they share the same lambda instance.
 */
data class BuyNowAttributes(
    val generalTextColor: Color = Color.White,
    val titleFontFamily: FontFamily = FontFamily.Default,
    val backgroundColor: Color? = null,
    val termTextColor: Color = Color.White,
    val skuItemTextColor: Color = Color.White,
    val skuItemTextFontWeight: FontWeight = FontWeight.Bold,
    val skuItemSubtitleTextFontWeight: FontWeight = skuItemTextFontWeight,
    val skuItemRightTextFontWeight: FontWeight = skuItemTextFontWeight,
    val titleFontSize: TextUnit = 20.sp,
    val subtitleFontSize: TextUnit = 20.sp,
    val subtitleFontWeight: FontWeight = FontWeight.Bold,
    val skuItemCornerRadius: Dp = 16.dp,
    val showRightTextForNonSelectedItem: Boolean = true,

    val skuItemDiscountBadgeBackGroundColor: Color = Color.Black,
    val skuItemDiscountBadgeTextColor: Color = Color.White,

    val skuItemSelectedBackGroundColor: Color = Color.Black,
    val skuItemSelectedBorderColor: Color? = null,
    val skuItemSubtitleSelectedTextColor: Color = Color.White,
    val skuSelectedItemIcon: Int = R.drawable.ic_close,
    val skuItemSelectedRightTextBackGroundColor: Color? = null,
    val skuItemSelectedRightTextTextColor: Color = skuItemTextColor,

    val skuItemNotSelectedBackGroundColor: Color? = null,
    val skuItemNotSelectedBorderColor: Color? = null,
    val skuItemSubtitleNotSelectedTextColor: Color = skuItemTextColor,
    val skuNotSelectedItemIcon: Int = R.drawable.ic_close,
    val skuItemNotSelectedRightTextBackGroundColor: Color? = null,
    val skuItemNotSelectedRightTextTextColor: Color = skuItemTextColor,

    val customModifierForRightText: (@Composable (isSelected: Boolean) -> Modifier)? = null,

    val feedBackBackGroundColor: Color = Color.Black,

    val customColorOfHeaderBadgeText: Color? = null
)
