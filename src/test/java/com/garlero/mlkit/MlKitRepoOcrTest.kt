/*
 * Draws black text on a white bitmap, passes it to MlKitRepoImpl.recognize on an IO coroutine, and
 * keeps the Robolectric main looper running until that call finishes or 30 seconds pass. The
 * recognize call returns an id. That id reads the stored message back through getMessageById and
 * finds its file through getFile, so the test checks both the recognized text and that the file
 * exists.
 */
package com.garlero.mlkit

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garlero.mlkit.db.MlKitChatDb
import com.garlero.rolly.common.files.FilesManager
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A taken picture of printed words goes through MlKitRepoImpl's recognizer; the words are kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MlKitRepoOcrTest {
    @Test
    fun theTextPrintedOnAPictureIsReadAndKept() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        MlKitContext.initializeIfNeeded(context) // as App.onCreate does
        // An in-memory Room database, so each run starts with no stored messages.
        val db = Room.inMemoryDatabaseBuilder(context, MlKitChatDb::class.java).build()
        val repo = MlKitRepoImpl(FilesManager(context), db.chatDao(), File(context.filesDir, "mlkit"))
        // The 800x200 bitmap leaves room for 80px text on a baseline at y=130, with black
        // anti-aliased glyphs on a plain white background.
        val picture = Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            Canvas(this).drawText("HELLO SCANNER", 40f, 130f, Paint().apply { textSize = 80f; color = Color.BLACK; isAntiAlias = true })
        }

        // async on Dispatchers.IO keeps recognize off this thread, which must stay free to drive
        // the main looper below; the Deferred yields the message id.
        val id = CoroutineScope(Dispatchers.IO).async { repo.recognize(context, picture, MlKitRepoImpl.RECOGN_OPTION_DEFAULT) }
        // The recognizer's listeners run on the main looper, which this thread must keep running.
        val end = System.currentTimeMillis() + 30_000
        // The loop ends on completion or after 30 seconds; the awaits further down have no time
        // limit of their own.
        while (!id.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // A short sleep between idles lets the IO work progress instead of spinning.
            Thread.sleep(20)
        }

        // first() takes the flow's current value; the !! fails the test if no message is stored
        // under the id.
        val text = runBlocking { repo.getMessageById(id.await()).first()!!.text }
        // contains rather than equals, so recognized text around the phrase still passes.
        assertTrue(text, text.contains("HELLO SCANNER"))
        assertTrue(repo.getFile(runBlocking { id.await() }).exists())
    }
}
