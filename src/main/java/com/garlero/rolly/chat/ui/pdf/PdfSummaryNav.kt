/*
 * Registers a PDF summary destination keyed by an optional thread id, plus a helper that navigates
 * there by filling the id into the route pattern.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * navigateToPdfSummarizeById fills the threadId placeholder, and the composable below reads it
 * back.
 */
const val pdfSummaryRoute = "prfSummary/{threadId}"
const val emptyPdfSummaryRoute = "prfSummary/null"

fun NavController.navigateToPdfSummarizeById(chatId: String) {
    // For example, chatId "42" gives "prfSummary/42".
    this.navigate(pdfSummaryRoute.replace("{threadId}", chatId))
}

fun NavGraphBuilder.pdfSummary(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String) -> Unit = { _, _ -> },
    onPremiumFeature: (() -> Unit) -> Unit
) {
    composable(
        route = pdfSummaryRoute,
        arguments = listOf(
            navArgument("threadId") {
                type = NavType.StringType
                // Because of the null default, threadId below may be null.
                nullable = true
                defaultValue = null
            }
        )
    ) { backStackEntry ->
        val threadId = backStackEntry.arguments?.getString("threadId")
        // Closing pops this entry off the back stack.
        PdfSummaryScreen(
            onClose = { navController.popBackStack() },
            onShowSnackbar = onShowSnackbar,
            onPremiumFeature = onPremiumFeature,
            chatId = threadId
        )
    }
}
