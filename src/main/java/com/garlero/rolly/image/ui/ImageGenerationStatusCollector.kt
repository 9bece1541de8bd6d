/*
 * Turns each emitted message entity into navigation. A finished generation moves to the result
 * route, and an error returns to the previous screen and then shows a snackbar. Null entities and
 * every other status are ignored, so repeated in-progress emissions cause no navigation.
 */
package com.garlero.rolly.image.ui

import android.util.Log
import androidx.navigation.NavHostController
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ImageGenerationStatusCollector(
    private val navController: NavHostController,
    private val onShowSnackbar: suspend (String, String?) -> Unit,
    private val snackbarTitle: String,
    private val snackbarMessage: String,
    private val mainRoute: String
): FlowCollector<SDChatMessageEntity?> {
    override suspend fun emit(entity: SDChatMessageEntity?) {
        Log.d("bbb", "imageGenerationScreen: $entity")
        entity?.let {
            when (it.status.status) {
                SendingStatus.DONE -> {
                    // popUpTo with inclusive false clears every destination above mainRoute but
                    // keeps mainRoute itself, so going back from the result screen lands on
                    // mainRoute.
                    navController.navigate(getResultRouteById(-1)) {
                        popUpTo(mainRoute) {
                            inclusive = false
                        }
                    }
                }

                SendingStatus.ERROR -> {
                    // The back-stack pop runs before the suspending snackbar call, so the screen
                    // is left without waiting for that call to return.
                    navController.popBackStack()
                    onShowSnackbar.invoke(
                        snackbarTitle,
                        snackbarMessage
                    )
                }

                else -> {}
            }
        }
    }
}
