package com.ixnerex.commonandroid.ui

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * The in-app review manager with the info of its last successful request; reviewInfo stays null
 * until that request succeeds.
 */
data class ReviewData(
    val reviewManager: ReviewManager,
    val reviewInfo: ReviewInfo?
)
