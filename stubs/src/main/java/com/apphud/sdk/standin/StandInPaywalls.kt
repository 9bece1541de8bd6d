// Data file of the Apphud service stand-in: paywalls by name (the names the app asks for) and the
// store's product details in the JSON form the store sends.
package com.apphud.sdk.standin

/**
 * Four paywalls and four products are fixed here, whereas Apphud loads paywalls and their products
 * from its servers and the store, so they can't change without a new build.
 */
internal const val STAND_IN_PAYWALLS = """
{
  "paywalls": [
    {"identifier": "First", "name": "First", "products": ["rolly.premium.yearly", "rolly.premium.weekly"],
     "json": {"selected": "rolly.premium.yearly", "discount": "rolly.premium.yearly"}},
    {"identifier": "First2", "name": "First2", "products": ["rolly.premium.yearly"]},
    {"identifier": "Last", "name": "Last", "products": ["rolly.premium.yearly", "rolly.premium.monthly", "rolly.premium.lifetime"],
     "json": {"selected": "rolly.premium.yearly", "discount": "rolly.premium.yearly"}},
    {"identifier": "Promo", "name": "Promo", "products": ["rolly.premium.yearly"]}
  ],
  "products": {
    "rolly.premium.yearly": {"productId": "rolly.premium.yearly", "type": "subs", "title": "Rolly Pro (yearly)",
      "name": "Rolly Pro", "description": "All features", "skuDetailsToken": "standin-yearly",
      "subscriptionOfferDetails": [{"basePlanId": "yearly", "offerId": "trial3d", "offerIdToken": "standin-yearly-trial",
        "offerTags": ["dis50"], "pricingPhases": [
          {"priceAmountMicros": 0, "priceCurrencyCode": "USD", "formattedPrice": "Free", "billingPeriod": "P3D", "recurrenceMode": 2, "billingCycleCount": 1},
          {"priceAmountMicros": 29990000, "priceCurrencyCode": "USD", "formattedPrice": "$29.99", "billingPeriod": "P1Y", "recurrenceMode": 1, "billingCycleCount": 0}]}]},
    "rolly.premium.monthly": {"productId": "rolly.premium.monthly", "type": "subs", "title": "Rolly Pro (monthly)",
      "name": "Rolly Pro", "description": "All features", "skuDetailsToken": "standin-monthly",
      "subscriptionOfferDetails": [{"basePlanId": "monthly", "offerIdToken": "standin-monthly-base", "offerTags": [],
        "pricingPhases": [
          {"priceAmountMicros": 4990000, "priceCurrencyCode": "USD", "formattedPrice": "$4.99", "billingPeriod": "P1M", "recurrenceMode": 1, "billingCycleCount": 0}]}]},
    "rolly.premium.weekly": {"productId": "rolly.premium.weekly", "type": "subs", "title": "Rolly Pro (weekly)",
      "name": "Rolly Pro", "description": "All features", "skuDetailsToken": "standin-weekly",
      "subscriptionOfferDetails": [{"basePlanId": "weekly", "offerIdToken": "standin-weekly-base", "offerTags": [],
        "pricingPhases": [
          {"priceAmountMicros": 2990000, "priceCurrencyCode": "USD", "formattedPrice": "$2.99", "billingPeriod": "P1W", "recurrenceMode": 1, "billingCycleCount": 0}]}]},
    "rolly.premium.lifetime": {"productId": "rolly.premium.lifetime", "type": "inapp", "title": "Rolly Pro (lifetime)",
      "name": "Rolly Pro", "description": "All features", "skuDetailsToken": "standin-lifetime",
      "oneTimePurchaseOfferDetails": {"priceAmountMicros": 59990000, "priceCurrencyCode": "USD", "formattedPrice": "$59.99", "offerIdToken": "standin-lifetime"}}
  }
}
"""
