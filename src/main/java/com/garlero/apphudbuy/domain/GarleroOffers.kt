package com.garlero.apphudbuy.domain

import android.content.Context
import com.garlero.apphudbuy.extensions.toPeriod
import com.garlero.apphudbuy.extensions.toPriceTextPerPeriod
import java.text.NumberFormat
import java.util.Currency
import org.threeten.bp.Period
import kotlin.math.roundToInt

/** One pricing phase of a subscription offer; a price of 0 is a free trial. */
data class GarleroPricingPhase(
    val billingPeriod: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String,
) {
    fun formattedPriceWithCurrency(): String = formattedPrice

    fun price(): Double = priceAmountMicros / 1_000_000.0

    /** The price spread over the days of the billing period. */
    fun pricePerDay(): String {
        val days = billingPeriod.toPeriod()?.approxDays() ?: return formattedPrice
        return formatPrice(price() / days, priceCurrencyCode, formattedPrice)
    }

    /** Whole months divide the price; shorter periods count 30 days to the month. */
    fun pricePerMonth(): Double? {
        val period = billingPeriod.toPeriod() ?: return null
        val months = period.years * 12 + period.months
        return if (months > 0 && period.days == 0) price() / months else price() * 30.0 / period.approxDays()
    }

    fun multipliedFormatterPrice(multiplier: Float): String =
        formatPrice(price() * multiplier, priceCurrencyCode, formattedPrice)
}

data class GarleroOneTimePurchaseOfferDetails(
    val productId: String,
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val offerToken: String,
) {
    fun formattedPriceWithCurrency(): String = formattedPrice

    fun multipliedFormatterPrice(multiplier: Float): String {
        val amount = parseAmount(formattedPrice) ?: return formattedPrice
        return formatPrice(amount * multiplier, priceCurrencyCode, formattedPrice)
    }
}

data class GarleroSubscriptionOfferDetails(
    val basePlanId: String,
    val billingPeriod: String,
    val formattedPriceWithCurrency: String,
    val offerToken: String,
    val pricingPhases: List<GarleroPricingPhase>,
    val productId: String,
) {
    fun trialPricePhase(): GarleroPricingPhase? = pricingPhases.firstOrNull { it.priceAmountMicros == 0L }

    fun hasTrial(): Boolean = trialPricePhase() != null

    /** The recurring phase: the last paid one. */
    fun nonTrialPricePhase(): GarleroPricingPhase? = pricingPhases.lastOrNull { it.priceAmountMicros > 0L }

    private fun period(): String? = nonTrialPricePhase()?.billingPeriod ?: billingPeriod

    fun isYearly() = period().toPeriod()?.let { it.years == 1 || it.months == 12 } == true
    fun is6Monthly() = period().toPeriod()?.let { it.years == 0 && it.months == 6 } == true
    fun is3Monthly() = period().toPeriod()?.let { it.years == 0 && it.months == 3 } == true
    fun isMonthly() = period().toPeriod()?.let { it.years == 0 && it.months == 1 } == true

    /**
     * The saving in percent of this offer's per-month price against the dearest per-month price of
     * the paywall's subscriptions, or null when there is none.
     */
    fun discount(payWallData: PayWallData): Int? {
        val own = nonTrialPricePhase()?.pricePerMonth() ?: return null
        val max = payWallData.subsProducts.values.flatten()
            .mapNotNull { it.nonTrialPricePhase()?.pricePerMonth() }
            .maxOrNull() ?: return null
        if (max <= 0.0 || own >= max) return null
        return ((1 - own / max) * 100).roundToInt()
    }

    /** For periods longer than a month, the price per month ("just X / month"); else null. */
    fun additionalPrice(payWallData: PayWallData?, context: Context): String? {
        val phase = nonTrialPricePhase() ?: return null
        if (!(isYearly() || is6Monthly() || is3Monthly())) return null
        val perMonth = phase.pricePerMonth() ?: return null
        return Period.ofMonths(1).toPriceTextPerPeriod(
            formatPrice(perMonth, phase.priceCurrencyCode, phase.formattedPrice), context
        )
    }
}

internal fun Period.approxDays(): Double = years * 365.0 + months * 30.0 + days

private val amountRegex = Regex("""\d[\d\s.,\u00a0]*""")

internal fun parseAmount(formatted: String): Double? {
    val raw = amountRegex.find(formatted)?.value?.trim() ?: return null
    val clean = raw.replace(Regex("[\\s\u00a0]"), "")
    // The last separator followed by 1-2 digits is the decimal mark.
    val m = Regex("""^(.*)[.,](\d{1,2})$""").find(clean)
    val number = if (m != null) m.groupValues[1].replace(Regex("[.,]"), "") + "." + m.groupValues[2]
    else clean.replace(Regex("[.,]"), "")
    return number.toDoubleOrNull()
}

/** Formats an amount in the given currency; the amount replaces the number in the sample text. */
internal fun formatPrice(amount: Double, currencyCode: String, sample: String): String {
    val number = NumberFormat.getNumberInstance().apply {
        val digits = runCatching { Currency.getInstance(currencyCode).defaultFractionDigits }.getOrDefault(2)
        minimumFractionDigits = if (amount % 1.0 == 0.0) 0 else digits
        maximumFractionDigits = digits
    }.format(amount)
    val match = amountRegex.find(sample)
    return if (match != null) sample.replaceRange(match.range, number + match.value.takeLastWhile { it.isWhitespace() || it == '\u00a0' })
    else "$number $currencyCode"
}
