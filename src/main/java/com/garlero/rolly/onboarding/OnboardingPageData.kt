/*
 * Models an onboarding page as either a raw video or a drawable image, each with a title string;
 * the app's list uses four video pages.
 */
package com.garlero.rolly.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.garlero.rolly.R
import com.ixnerex.localize.R as LocalizeR

/**
 * titleId is open so each data class can declare it as its own constructor property, keeping it in
 * equals and copy. Code holding the base type can still read it without a type check.
 */
sealed class OnboardingPageData(@StringRes open val titleId: Int) {
    data class VideoOnboardingPageData(
        @RawRes val videoFile: Int,
        @StringRes override val titleId: Int,
    ) : OnboardingPageData(titleId)

    data class ImageOnboardingPageData(
        @DrawableRes val imageFile: Int,
        @StringRes override val titleId: Int,
    ) : OnboardingPageData(titleId)
}

/** Rolly's onboarding: one looping clip and title per page. */
val rollyOnboardingPages: List<OnboardingPageData> = listOf(
    OnboardingPageData.VideoOnboardingPageData(R.raw.onboarding_screen1, LocalizeR.string.onboarding_looper_1),
    OnboardingPageData.VideoOnboardingPageData(R.raw.onboarding_screen2, LocalizeR.string.onboarding_looper_2),
    OnboardingPageData.VideoOnboardingPageData(R.raw.onboarding_screen3, LocalizeR.string.onboarding_looper_3),
    OnboardingPageData.VideoOnboardingPageData(R.raw.onboarding_screen4, LocalizeR.string.onboarding_looper_4),
)
