/*
 * Registers the capture and result destinations of text recognition. The capture screen hands a
 * picked Uri or a taken Bitmap, with the chosen option, to MlKitVM.recognize together with a
 * callback that receives the stored id. A loading overlay covers the screen while isProcessing is
 * true. The result destination reads the id from its route, points its own MlKitVM at that
 * message, and offers close, delete, restart and copy.
 */
package com.garlero.rolly.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.rolly.image.ui.getTextRecognResultRouteById
import com.garlero.rolly.image.ui.text.MlKitVM
import com.garlero.rolly.image.ui.text.TextRecognGetImageScreen
import com.garlero.rolly.image.ui.text.TextRecognResultScreen
import com.garlero.rolly.ui.RollyLoadingScreen
import com.ixnerex.localize.R
import kotlinx.coroutines.launch

const val textRecognNavigationRoute = "text_recogn"
/**
 * The {id} segment is parsed as an Int argument; a missing argument becomes -1 below.
 */
const val textRecognResultNavigationRoute = "text_recogn_result/{id}"

/**
 * Text recognition: pick or take a picture and a script, then the stored result (also opened from
 * History by its id).
 */
fun NavGraphBuilder.textRecognScreens(
    navController: NavHostController,
    onShowSnackbar: suspend (String, String?) -> Unit,
    onCameraPermissionRequest: () -> Unit,
) {
    composable(textRecognNavigationRoute) {
        val vm = hiltViewModel<MlKitVM>()
        val processing by vm.isProcessing.collectAsState()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // A negative id means nothing was found: -1 shows the snackbar and the capture screen
        // stays, while 7 replaces it with result 7.
        val onResult: (Int) -> Unit = remember(navController) {
            { id ->
                if (id < 0) {
                    scope.launch { onShowSnackbar(context.getString(R.string.nothing_found), null) }
                } else {
                    navController.navigate(getTextRecognResultRouteById(id)) {
                        // The inclusive pop removes the capture screen, so Back from the result
                        // skips it.
                        popUpTo(textRecognNavigationRoute) { inclusive = true }
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            TextRecognGetImageScreen(
                onPhotoPicked = { uri, option -> vm.recognize(uri, option, onResult) },
                onPhotoTaken = { bitmap, option -> vm.recognize(bitmap, option, onResult) },
                onCameraPermissionRequest = onCameraPermissionRequest,
                onClose = { navController.popBackStack() },
            )
            // Composed after the capture screen, so it draws over it, and its background keeps the
            // screen below from showing through.
            if (processing) {
                RollyLoadingScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                )
            }
        }
    }
    composable(
        route = textRecognResultNavigationRoute,
        arguments = listOf(navArgument("id") { type = NavType.IntType; defaultValue = -1 })
    ) { entry ->
        val id = entry.arguments?.getInt("id") ?: -1
        // This entry gets its own MlKitVM, separate from the capture screen's, so the message must
        // be selected here.
        val vm = hiltViewModel<MlKitVM>()
        // Runs once per id. Until the view model has applied it, message holds whatever
        // currentMessage started with.
        LaunchedEffect(id) { vm.setCurrentMessageId(id) }
        val message by vm.currentMessage.collectAsState()
        val clipboard = LocalClipboardManager.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // onDelete deletes and then pops in one click. uri is looked up once per id and stays null
        // for -1, so no lookup is made for a missing id.
        TextRecognResultScreen(
            onClose = { navController.popBackStack() },
            onDelete = {
                vm.deleteMessage(id)
                navController.popBackStack()
            },
            onRestart = {
                navController.navigate(textRecognNavigationRoute) {
                    // The result entry is popped as well, so restarting swaps it for a fresh
                    // capture screen rather than stacking another.
                    popUpTo(textRecognResultNavigationRoute) { inclusive = true }
                }
            },
            onCopy = { text ->
                clipboard.setText(AnnotatedString(text))
                scope.launch { onShowSnackbar(context.getString(R.string.notification_copied_title), null) }
            },
            currentMessage = message,
            uri = remember(id) { if (id < 0) null else vm.getImageUri(id) },
        )
    }
}
