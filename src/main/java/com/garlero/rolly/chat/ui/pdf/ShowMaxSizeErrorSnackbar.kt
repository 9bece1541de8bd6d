/*
 * Records the analytics event first, so it is logged even if showing the snackbar suspends or is
 * cancelled.
 */
package com.garlero.rolly.chat.ui.pdf

import com.garlero.core.analytics.analyticsTracker

suspend fun showMaxSizeErrorSnackbar(
    onShowSnackbar: suspend (String, String) -> Unit,
    sizeErrorTitle: String,
    sizeErrorMessage: String
) {
    analyticsTracker.trackEvent("pdf_screen_max_size_error_sh")
    onShowSnackbar(sizeErrorTitle, sizeErrorMessage)
}
