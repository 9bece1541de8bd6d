/*
 * Builds the NavHost with the chat tab as start destination and every feature's destinations, most
 * of them registered through extension functions. A composable handler, run by the chat tab and
 * handed to several feature destinations, watches three flows. While onboarding is pending it
 * pushes onboarding; otherwise it turns shared text or an image into a new chat, then follows a
 * notification's route. The graph sits inside a GoToBuyNow provider so gated features can open the
 * paywall, and callbacks are remembered so destinations get stable lambdas.
 */
package com.garlero.rolly.nav

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.garlero.apphudbuy.GoToBuyNow
import com.garlero.apphudbuy.rememberPremiumFeatureHandler
import com.garlero.rolly.IntentShareVM
import com.garlero.rolly.SEARCH_USER_VISIBLE_TEXT
import com.garlero.rolly.buy.navigateBuyNow
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.ui.chatNavArguments
import com.garlero.rolly.chat.ui.chatNavigationRoute
import com.garlero.rolly.chat.ui.createNewChatWithText
import com.garlero.rolly.chat.ui.navigateToChat
import com.garlero.rolly.chat.ui.navigateToNewChat
import com.garlero.rolly.chat.ui.pdf.emptyPdfSummaryRoute
import com.garlero.rolly.chat.ui.pdf.navigateToPdfSummarizeById
import com.garlero.rolly.chat.ui.pdf.pdfSummary
import com.garlero.rolly.chat.ui.screen.ChatScreen
import com.garlero.rolly.getLocalizedPrompt
import com.garlero.rolly.history.HistoryScreen
import com.garlero.rolly.image.ui.aiImageScreen
import com.garlero.rolly.image.ui.aiImageToImageRoute
import com.garlero.rolly.image.ui.aiTextToImageRoute
import com.garlero.rolly.image.ui.discover.DiscoverScreen
import com.garlero.rolly.image.ui.discover.DiscoverType
import com.garlero.rolly.image.ui.discover.discoverNavigationRoute
import com.garlero.rolly.image.ui.getResultRouteById
import com.garlero.rolly.image.ui.getTextRecognResultRouteById
import com.garlero.rolly.onboarding.OnboardingVm
import com.garlero.rolly.onesignal.NotificationActionVM
import com.garlero.rolly.tasks.DiscoverCloudTasks
import com.garlero.rolly.tasks.createTaskSelectTemplate
import com.garlero.rolly.tasks.fillInTaskDetailsScreen
import com.garlero.rolly.tasks.tasksScreen
import com.garlero.rolly.ui.scan.scanScreen
import com.garlero.rolly.ui.scan.scanStartNavigationRoute
import com.garlero.rolly.ui.search.searchDrinks
import com.garlero.rolly.ui.search.searchTextNavigationRoute
import com.garlero.rolly.utils.LanguageUtils
import java.io.File

/**
 * The app's navigation graph. It starts on the chat tab; onboarding is pushed over it until it
 * has been finished once, and what another app shared or a tapped notification asked for is
 * carried out once onboarding is out of the way.
 */
@Composable
fun RollyNavHost(
    modifier: Modifier = Modifier,
    shareVm: IntentShareVM,
    notificationActionVM: NotificationActionVM,
    navController: NavHostController,
    showSnackbar: suspend (String, String?) -> Unit,
    shareFile: (File, String?) -> Unit,
    requestCamera: () -> Unit,
    getActivity: () -> Activity,
) {
    // Taken outside the effect because the image branch needs a Context both for copySharedImage
    // and for the fallback string.
    val context = LocalContext.current
    // Remembered per navController, so every destination given onStartChat keeps the same lambda
    // across recompositions.
    val onStartChat: (String) -> Unit = remember(navController) {
        { text -> navController.createNewChatWithText(text) }
    }
    // Scoped to the activity, so every destination sees the same onboarding state.
    val onboardingVm = hiltViewModel<OnboardingVm>()
    // A composable lambda rather than a screen. Each destination that calls it collects the flows
    // and runs its own effect, so pending work is handled by whichever of them is showing.
    val handleCustomStartNavigation: @Composable () -> Unit = {
        val showOnboarding by onboardingVm.shouldShowOnboarding.collectAsState()
        val shared by shareVm.sharedContent.collectAsState()
        val notificationAction by notificationActionVM.notificationAction.collectAsState()
        LaunchedEffect(showOnboarding, shared, notificationAction) {
            // Shared content and notification actions are not consumed while onboarding is
            // pending; they stay in their flows until the flag turns false and the effect reruns.
            // launchSingleTop keeps a rerun from stacking a second onboarding entry.
            if (showOnboarding) {
                navController.navigate(onboardingNavigationRoute) { launchSingleTop = true }
                return@LaunchedEffect
            }
            // Bound to a local because a delegated property can't be smart cast in the branches.
            when (val content = shared) {
                is IntentShareVM.SharedContent.Text -> {
                    // Consumed before navigating, so another destination running this handler does
                    // not start a second chat from the same text.
                    shareVm.consumeSharedContent()
                    onStartChat(content.text)
                }

                is IntentShareVM.SharedContent.Image -> {
                    shareVm.consumeSharedContent()
                    // A null copy starts no chat, and the content is already consumed, so an
                    // unreadable picture is dropped. Without a caption, the visible text falls
                    // back to SEARCH_USER_VISIBLE_TEXT and the prompt falls back to the localized
                    // prompt for the current language.
                    copySharedImage(context, content.uri)?.let { file ->
                        navController.createNewChatWithText(
                            text = content.text ?: context.getString(SEARCH_USER_VISIBLE_TEXT),
                            promptText = content.text
                                ?: getLocalizedPrompt(LanguageUtils.getCurrentLocaleLanguageName()),
                            imagePath = file.absolutePath,
                            completionBasedChatFeature = CompletionBasedChatFeature.PHOTO_RECOGNITION,
                        )
                    }
                }

                null -> Unit
            }
            // Runs after the share branch in the same pass, so when both are pending the
            // notification's route is pushed on top of the new chat.
            notificationAction?.let { route ->
                notificationActionVM.onNotificationActionHandled()
                // An action that names no destination of this graph is dropped.
                runCatching { navController.navigate(route) }
            }
        }
    }

    // Destinations inside read GoToBuyNow to open the paywall with navigateBuyNow(false);
    // onboarding uses navigateBuyNow(true) instead.
    CompositionLocalProvider(
        GoToBuyNow provides { navController.navigate(navigateBuyNow(false)) }
    ) {
        // Read inside the provider: a gated action without free uses opens the paywall through it.
        val premiumFeatureHandler by rememberPremiumFeatureHandler()
        // Keyed on the handler, so the lambda handed to destinations changes only when the handler
        // instance does.
        val onPremiumFeature: (() -> Unit) -> Unit = remember(premiumFeatureHandler) {
            { action -> premiumFeatureHandler.onPremiumFeature(action) }
        }
        // Onboarding is pushed over the chat tab rather than being the start, so the chat tab
        // stays at the bottom of the stack beneath it.
        NavHost(
            navController = navController,
            startDestination = chatTabNavigationRoute,
            modifier = modifier,
        ) {
            composable(chatTabNavigationRoute) {
                handleCustomStartNavigation()
                ChatTabScreen(onStartChat = onStartChat)
            }
            composable(route = chatNavigationRoute, arguments = chatNavArguments) {
                ChatScreen(
                    onShowSnackbar = showSnackbar,
                    onClose = { navController.popBackStack() },
                    onPremiumFeature = onPremiumFeature,
                )
            }
            composable(historyNavigationRoute) {
                HistoryScreen(
                    onNewChat = { navController.navigateToNewChat() },
                    onChatSelected = { navController.navigateToChat(it) },
                    onImageSelected = { navController.navigate(getResultRouteById(it)) },
                    onMlSelected = { navController.navigate(getTextRecognResultRouteById(it)) },
                    onPdfSelected = { navController.navigateToPdfSummarizeById(it) },
                )
            }
            // Each discover type opens one route. BROWSE_PROMTS navigates to the
            // DiscoverCloudTasks object rather than a string route, and WEB_PAGE triggers no
            // navigation.
            composable(discoverNavigationRoute) {
                DiscoverScreen(
                    onDiscoverClick = { type ->
                        when (type) {
                            DiscoverType.ASK -> navController.navigate(searchTextNavigationRoute)
                            DiscoverType.AI_IMAGE -> navController.navigate(aiTextToImageRoute)
                            DiscoverType.IMAGE_TO_IMAGE -> navController.navigate(aiImageToImageRoute)
                            DiscoverType.REC_TEXT -> navController.navigate(textRecognNavigationRoute)
                            DiscoverType.REC_IMAGE -> navController.navigate(scanStartNavigationRoute)
                            DiscoverType.PDF_SUMMARY -> navController.navigate(emptyPdfSummaryRoute)
                            DiscoverType.BROWSE_PROMTS -> navController.navigate(DiscoverCloudTasks)
                            DiscoverType.WEB_PAGE -> Unit
                        }
                    }
                )
            }
            tasksScreen(navController)
            fillInTaskDetailsScreen(navController, onStartChat)
            createTaskSelectTemplate(navController)
            // searchDrinks, scanScreen and aiImageScreen also receive handleCustomStartNavigation,
            // the same handler the chat tab runs.
            searchDrinks(navController, handleCustomStartNavigation, onStartChat, onPremiumFeature)
            scanScreen(navController, handleCustomStartNavigation, onPremiumFeature)
            aiImageScreen(
                navController = navController,
                onShowSnackbar = showSnackbar,
                onShareClick = shareFile,
                onPremiumFeature = onPremiumFeature,
                onCameraPermissionRequest = requestCamera,
                handleCustomStartNavigation = handleCustomStartNavigation,
            )
            textRecognScreens(navController, showSnackbar, requestCamera)
            pdfSummary(navController, showSnackbar, onPremiumFeature)
            onboardingScreen(navController, onboardingVm)
            buyNowScreen(navController)
        }
    }
}
