/*
 * Checks TextRecognGetImageScreen on its own: each picked picture must reach onPhotoPicked
 * together with the recognition option chosen on screen. A registry supplied through
 * LocalActivityResultRegistryOwner answers every launch at once with the same Uri, so the gallery
 * button needs no picker. The test picks once with the starting script, then switches script three
 * times and picks after each switch. It compares the collected pairs, in order, with
 * MlKitRepoImpl's option constants.
 */
package com.garlero.rolly.image.ui.text

import android.app.Application
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import com.garlero.mlkit.MlKitRepoImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own application class, so the screen is composed without
 * that class's setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextRecognGetImageScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aPickedPictureCarriesTheChosenScriptOption() {
        val picked = Uri.parse("content://media/picked/1")
        // Collects every (uri, option) pair the screen reports, in call order.
        val results = mutableListOf<Pair<Uri, Int>>()
        // The gallery picker answers at once with one picture.
        val owner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(
                    requestCode: Int,
                    contract: ActivityResultContract<I, O>,
                    input: I,
                    options: ActivityOptionsCompat?
                ) {
                    // dispatchResult hands the Uri to the launcher registered under requestCode
                    // right away, so each click yields one callback.
                    dispatchResult(requestCode, picked)
                }
            }
        }
        compose.setContent {
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) {
                TextRecognGetImageScreen(onPhotoPicked = { uri, option -> results += uri to option })
            }
        }

        compose.onNodeWithContentDescription("copy Icon").performClick()
        // Each pair names the script shown now and the one to choose from the opened list; after
        // the last pair the selection is Credit card.
        for ((script, next) in listOf("Latin" to "Japanese", "Japanese" to "Devanagari", "Devanagari" to "Credit card")) {
            compose.onNodeWithText(script).performClick()
            compose.onNodeWithText(next).performClick()
            compose.onNodeWithContentDescription("copy Icon").performClick()
        }
        compose.waitForIdle()

        // Four picks. Latin and Credit card both map to RECOGN_OPTION_DEFAULT, so the first and
        // last entries share it.
        assertEquals(
            listOf(
                picked to MlKitRepoImpl.RECOGN_OPTION_DEFAULT, picked to MlKitRepoImpl.RECOGN_OPTION_JAPANESE,
                picked to MlKitRepoImpl.RECOGN_OPTION_DEVANAGARI, picked to MlKitRepoImpl.RECOGN_OPTION_DEFAULT
            ),
            results
        )
    }
}
