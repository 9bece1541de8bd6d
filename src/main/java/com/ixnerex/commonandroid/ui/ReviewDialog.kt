/*
 * Requests in-app review info from Play once and exposes it, paired with its manager, as
 * observable state. The extension starts the review flow only after that info has arrived.
 */
package com.ixnerex.commonandroid.ui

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
    val reviewManager = remember { ReviewManagerFactory.create(context) }
    // reactive state collecting the ReviewInfo object if request is successful
    val reviewInfo = remember { mutableStateOf<ReviewInfo?>(null) }
    // The Unit key makes the request run only once while this composable stays composed.
    LaunchedEffect(Unit) {
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A failed request leaves the value null.
                reviewInfo.value = task.result
            }
        }
    }
    // Readers recompose when the request result arrives.
    return remember { derivedStateOf { ReviewData(reviewManager, reviewInfo.value) } }
}

fun ReviewData.launchReviewFlow(activity: Activity) {
    // Does nothing until the request has succeeded.
    reviewInfo ?: return
    reviewManager.launchReviewFlow(activity, reviewInfo)
}
