package com.garlero.rolly.buy

/** Route of the paywall; afterOnboarding picks the after-onboarding paywall over the main one. */
const val buyNowNavigationRoute = "buyNow/{afterOnboarding}"
const val buyNowAfterOnboardingArg = "afterOnboarding"

fun navigateBuyNow(afterOnboarding: Boolean): String = "buyNow/$afterOnboarding"
