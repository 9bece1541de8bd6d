/*
 * Drives text recognition end to end inside MainActivity. It draws black words on white, saves
 * them as a PNG in the cache directory, opens the recognition tile from Discover and answers the
 * gallery request with that file. It then waits for the recognised words, copies them, checks the
 * clipboard and looks for the same words on the History tab. The DecodedMediaBitmap shadow makes
 * MediaStore.Images.Media.getBitmap return the file's decoded pixels. Native graphics mode lets
 * Canvas.drawText and PNG compression produce real pixels.
 */
package com.garlero.rolly.image

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Recognize text from Discover's tile: a gallery picture of printed words, the result, copy, and History. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TextRecognJobTest.DecodedMediaBitmap::class])
class TextRecognJobTest {
    /**
     * An empty compose rule attaches to the activity the test launches itself through
     * ActivityScenario, instead of setting content directly.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = context.getString(id)
    /**
     * Polls the semantics tree for up to 60 seconds until any node contains the value as a
     * substring, because recognition and loading finish asynchronously.
     */
    private fun waitForText(value: String) = compose.waitUntil(60_000) {
        compose.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aPickedPictureIsReadThenCopiedAndListedInHistory() {
        // Runs before ActivityScenario.launch, so the activity starts with whatever state this
        // call prepares.
        TestSetup.returningUser(context, "ocr-test-device")
        val picture = File(context.cacheDir, "words.png").apply {
            outputStream().use {
                // An 800 by 200 white bitmap with 80-pixel text on baseline 130 keeps the words
                // inside the image with strong contrast; PNG is lossless, so quality 100 changes
                // nothing.
                Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.WHITE)
                    Canvas(this).drawText("OPEN WINDOW", 40f, 130f, Paint().apply { textSize = 80f; color = Color.BLACK; isAntiAlias = true })
                }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The Discover label is matched together with the Tab role, so another node carrying the
        // same string cannot match.
        compose.onNode(hasText(text(R.string.tab_discover)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        // performScrollTo brings the tile into view before the click.
        compose.onNodeWithText(text(R.string.discover_screen_title_rec_text)).performScrollTo().performClick()

        // The gallery button opens the photo picker; the picker answers with the picture.
        compose.onNodeWithContentDescription("copy Icon").performClick()
        // The picker request is taken from the shadow's queue of activities started for a result.
        // receiveResult answers it with RESULT_OK and the file Uri, so the app's result callback
        // runs as it would for a real picker.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }

        // The copy button is only pressed once the drawn words have shown up.
        waitForText("OPEN WINDOW")
        compose.onNodeWithText(text(R.string.rec_text_result_screen_copy_text)).performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        // trim() makes the comparison ignore whitespace or line breaks around the copied text.
        assertEquals("OPEN WINDOW", clipboard.primaryClip!!.getItemAt(0).text.toString().trim())

        // Back is dispatched on the activity's thread through onActivity before the History tab is
        // clicked.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNode(hasText(text(R.string.tab_history)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        // Finding the same words on History shows the result was listed there, not only on the
        // result screen.
        waitForText("OPEN WINDOW")
    }

    /** Robolectric's MediaStore.Images.Media.getBitmap gives a blank picture; decode the file as Android does. */
    @Implements(MediaStore.Images.Media::class)
    class DecodedMediaBitmap {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
                resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts the StubServer once, before any test in the class.
            StubServer.start()
        }
    }
}
