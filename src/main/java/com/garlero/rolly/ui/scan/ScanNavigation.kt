/*
 * Registers the scan start destination in a navigation graph. When ScanStartScreen reports a
 * captured file, the follow-up is passed as an action to onPremiumFeature. That action opens a new
 * photo-recognition chat carrying the file's absolute path, a prompt localized to the current
 * language and a visible user text. It also pops the back stack to the scan back-navigation route
 * while keeping that route.
 */
package com.garlero.rolly.ui.scan

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.garlero.rolly.SCAN_BACK_NAVIGATION_ROUTE
import com.garlero.rolly.SEARCH_USER_VISIBLE_TEXT
import com.garlero.rolly.getLocalizedPrompt
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.ui.createNewChatWithText
import com.garlero.rolly.utils.LanguageUtils
import java.io.File

val scanStartNavigationRoute = "scanStart"

fun NavGraphBuilder.scanScreen(
    navController: NavHostController,
    handleCustomStartNavigation: @Composable () -> Unit,
    onPremiumFeature: (action: () -> Unit) -> Unit
) {
    composable(scanStartNavigationRoute) {
        val context = LocalContext.current

        // Caller-supplied composable runs inside this destination each time it composes, before
        // the scan screen content.
        handleCustomStartNavigation()

        ScanStartScreen(
            onFileReady = { file: File ->
                onPremiumFeature {
                    // The language name is read when the action runs, not when the screen
                    // composes.
                    val localizedLanguage = LanguageUtils.getCurrentLocaleLanguageName()
                    navController.createNewChatWithText(
                        text = context.getString(SEARCH_USER_VISIBLE_TEXT),
                        promptText = getLocalizedPrompt(localizedLanguage),
                        imagePath = file.absolutePath,
                        completionBasedChatFeature = CompletionBasedChatFeature.PHOTO_RECOGNITION,
                    ) {
                        // Keep the scan back-navigation destination on the stack
                        popUpTo(SCAN_BACK_NAVIGATION_ROUTE) { inclusive = false }
                    }
                }
            }
        )
    }
}
