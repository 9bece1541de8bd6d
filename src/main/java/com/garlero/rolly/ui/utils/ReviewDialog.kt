/*
 * Requests a Play in-app review token once and exposes it, together with its review manager, as
 * observable state. launchReviewFlow shows the review only if that token has arrived.
 */
package com.garlero.rolly.ui.utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

@Composable
fun rememberReviewState(): State<ReviewData> {
    val context = LocalContext.current
    val reviewManager = remember {
        ReviewManagerFactory.create(context)
    }
    val reviewInfo = remember {
        mutableStateOf<ReviewInfo?>(null)
    }
    // Keyed on Unit, so the request runs once while this composable stays in composition. A failed
    // task leaves reviewInfo null.
    LaunchedEffect(Unit) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                reviewInfo.value = task.result
            }
        }
    }
    // derivedStateOf reads reviewInfo, so readers of the returned State get a new ReviewData once
    // the listener stores the result.
    return remember { derivedStateOf { ReviewData(reviewManager, reviewInfo.value) } }
}

fun ReviewData.launchReviewFlow(activity: Activity) {
    reviewInfo?.let {
        reviewManager.launchReviewFlow(activity, it)
    }
}
