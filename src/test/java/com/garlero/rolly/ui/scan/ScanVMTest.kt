package com.garlero.rolly.ui.scan

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanVMTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aGalleryPictureIsCroppedAndSavedAsJpeg() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val picture = File(context.cacheDir, "gallery.png").apply {
            outputStream().use {
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        val vm = ScanVM(context, ImageLoader(context))
        lateinit var state: ScanVM.UIState
        compose.setContent { state = vm.present() }
        val ready = CoroutineScope(Dispatchers.Default).async { vm.effects.first() }

        compose.runOnIdle { state.actionSink(ScanVM.Action.PhotoSelected(Uri.fromFile(picture))) }
        awaitReal { state.bitmapForCrop != null }
        val bitmap = state.bitmapForCrop!!
        assertEquals(200, bitmap.width)
        compose.runOnIdle { state.actionSink(ScanVM.Action.CropPhoto(bitmap, RectF(0f, 0f, 100f, 100f), Matrix())) }
        awaitReal { ready.isCompleted }

        val saved = File((runBlocking { ready.await() } as ScanVM.Effect.PhotoReady).path).readBytes()
            .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(512, saved.width)
        assertEquals(512, saved.height)
    }

    // The picture is loaded on a real IO thread, so wait in real time, not on the compose clock.
    private fun awaitReal(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }
}
