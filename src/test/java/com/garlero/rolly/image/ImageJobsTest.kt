/*
 * Launches MainActivity as a returning user, with StubServer started once and native graphics so
 * bitmaps can be drawn and compressed. One test generates a picture from a text prompt on
 * Discover, waits for the result screen, reopens it from History and deletes it. The other picks a
 * local PNG through the photo picker and sends it with a prompt. Stored results are counted as
 * files under filesDir/sd whose names start with file_message_, so each test expects exactly one
 * after generating and none after the delete.
 */
package com.garlero.rolly.image

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Text-to-image and image-to-image from Discover's tiles, the progress and result screens, and the result again from History. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private fun text(id: Int) = context.getString(id)
    /**
     * Only nodes with the Tab role match, so a tab's label is not confused with the same text
     * elsewhere on screen.
     */
    private fun tab(id: Int) =
        compose.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /**
     * Matches whole text, not a substring, waiting up to 60 seconds.
     */
    private fun waitForText(value: String) = compose.waitUntil(60_000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * listFiles gives null when the folder is missing; orEmpty turns that into an empty list.
     */
    private fun imageFiles() = File(context.filesDir, "sd").listFiles().orEmpty().filter { it.name.startsWith("file_message_") }

    @Before
    fun startAfterOnboarding() {
        TestSetup.returningUser(context, "image-test-device")
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @Test
    fun generateFromDiscoverThenOpenFromHistoryAndDelete() {
        val prompt = "a red fox in the snow"
        tab(R.string.tab_discover).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_ai_image)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(prompt)
        // The button is scrolled into view first, since it can sit below the input.
        compose.onNodeWithText(text(R.string.generate_for)).performScrollTo().performClick()

        // The progress screen opens the result once the picture is stored.
        waitForText(text(R.string.btn_share))
        compose.onNodeWithText(prompt).assertIsDisplayed()
        // One generation stores exactly one picture file.
        assertEquals(1, imageFiles().size)

        // Two back presses come before the History tab is selected.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tab(R.string.tab_history).performClick()
        waitForText(prompt)
        compose.onNodeWithText(prompt).performClick()
        // Delete acts on the loaded message: wait for its prompt beside the result's buttons.
        compose.waitUntil(60_000) {
            compose.onAllNodes(hasText(prompt) and hasAnySibling(hasText(text(R.string.btn_share)))).fetchSemanticsNodes().isNotEmpty()
        }

        // The content description is matched exactly, double space included.
        compose.onNodeWithContentDescription("delete  Icon").performClick()
        // Deleting removes the stored file, so the wait ends once no such file is left, or fails
        // after 60 seconds.
        compose.waitUntil(60_000) { imageFiles().isEmpty() }
    }

    @Test
    fun imageToImageFromDiscoverShowsTheResult() {
        val prompt = "the same cat in oil paint"
        val picture = File(context.cacheDir, "cat.png").apply {
            // A plain blue 64x64 PNG serves as the chosen picture.
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        tab(R.string.tab_discover).performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_image_to_image)).performClick()
        // The empty preview opens the photo picker; the picker answers with the picture.
        compose.onNodeWithContentDescription("empty photo").performClick()
        // The picker's request is taken from the activity's shadow and answered with RESULT_OK and
        // the file URI.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        // The prompt field is scrolled into view before text is typed into it.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput(prompt)
        compose.onNodeWithText(text(R.string.common_continue)).performScrollTo().performClick()

        waitForText(text(R.string.btn_share))
        compose.onNodeWithText(prompt).assertIsDisplayed()
        // Image-to-image also stores exactly one result file.
        assertEquals(1, imageFiles().size)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
