/*
 * Turns ISO-8601 period strings into Periods, and Periods into price labels and title string
 * resources, then picks the offer a paywall opens with. Only years and months decide the
 * month-based labels; days matter only when there are no months. getDefaultSelectedOffer reads
 * PayWallData as the converter builds it.
 */
package com.garlero.apphudbuy.extensions

import android.content.Context
import androidx.annotation.StringRes
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.oneproduct.layout.SelectedOfferWrapper
import com.ixnerex.localize.R
import org.threeten.bp.Period

/** An ISO-8601 billing period ("P1M", "P1Y", "P3D") as a Period, or null. */
fun String?.toPeriod(): Period? = this?.takeIf { it.isNotBlank() }?.let { runCatching { Period.parse(it) }.getOrNull() }

/**
 * On the JVM both functions would be a static toPeriod(String), so this one is exposed as
 * periodOf.
 */
@JvmName("periodOf")
fun toPeriod(period: String?): Period? = period.toPeriod()

/**
 * Days are ignored: P1Y6M gives 18, and P45D gives 0.
 */
private fun Period.totalMonths() = years * 12 + months

fun Period?.toPriceTextPerPeriod(price: String, context: Context): String {
    // Cases are tried in order, and both P1Y and P12M count as 12 months.
    val res = when {
        this == null -> return price
        totalMonths() == 12 -> R.string.price_per_year_android
        totalMonths() == 6 -> R.string.price_per_6_month_android
        totalMonths() == 3 -> R.string.price_per_3_month_android
        totalMonths() == 1 -> R.string.price_per_month_android
        // Only exactly seven days is a week; "P1W" parses to seven days and matches, while P14D or
        // P2M falls through and returns the bare price.
        totalMonths() == 0 && days == 7 -> R.string.price_per_week_android
        totalMonths() == 0 && days == 1 -> R.string.price_per_day
        else -> return price
    }
    // The price is the resource's format argument.
    return context.getString(res, price)
}

/**
 * Puts the forever text after the price, separated by a space.
 */
fun String.toPriceTextForLifetime(context: Context): String =
    "$this ${context.getString(R.string.forever)}"

@StringRes
fun Period?.toSubscriptionPeriodTitleStringResource(): Int = when {
    this == null -> R.string.lifetime
    totalMonths() >= 12 -> R.string.yearly
    totalMonths() == 6 -> R.string.monthly_6
    totalMonths() == 3 -> R.string.monthly_3
    totalMonths() >= 1 -> R.string.monthly
    else -> R.string.weekly
}

/**
 * The paywall's chosen product (defaultSelectedProductId) if it has an offer, else the first
 * subscription offer, else the first one-time offer.
 */
fun getDefaultSelectedOffer(payWallData: PayWallData): SelectedOfferWrapper? {
    // When this is null or names no product with offers, the first two lookups find nothing.
    val wanted = payWallData.defaultSelectedProductId
    // Subscriptions are searched first, so an id present in both maps picks its subscription
    // offer.
    payWallData.subsProducts.entries.firstOrNull { it.key.productId == wanted && it.value.isNotEmpty() }
        ?.let { return SelectedOfferWrapper(it.key, subsOffer = it.value.first()) }
    payWallData.oneTimeOffers.entries.firstOrNull { it.key.productId == wanted && it.value.isNotEmpty() }
        ?.let { return SelectedOfferWrapper(it.key, oneTimeOffer = it.value.first()) }
    // The first entry follows the map's order, which for maps built with toMap is the paywall's
    // product order.
    payWallData.subsProducts.entries.firstOrNull { it.value.isNotEmpty() }
        ?.let { return SelectedOfferWrapper(it.key, subsOffer = it.value.first()) }
    // Null only when no product in either map has an offer.
    return payWallData.oneTimeOffers.entries.firstOrNull { it.value.isNotEmpty() }
        ?.let { SelectedOfferWrapper(it.key, oneTimeOffer = it.value.first()) }
}
