/*
 * Collects the view model's currentMessage flow with an ImageGenerationStatusCollector, which
 * handles navigation and the error snackbar for every emission.
 */
package com.garlero.rolly.image.ui

import androidx.navigation.NavHostController
import com.garlero.stableai.SDCreateImageVm

internal suspend fun observeCurrentMessage(
    vm: SDCreateImageVm,
    navController: NavHostController,
    onShowSnackbar: suspend (String, String?) -> Unit,
    snackbarTitle: String,
    snackbarMessage: String,
    mainRoute: String
) {
    // This call returns only when the flow completes or the calling coroutine is cancelled.
    vm.currentMessage.collect(
        ImageGenerationStatusCollector(
            navController,
            onShowSnackbar,
            snackbarTitle,
            snackbarMessage,
            mainRoute
        )
    )
}
