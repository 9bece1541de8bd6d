/*
 * Runs GetAppsInfoUseCase against StubServer with the real link-preview repository built from
 * ApiModule's APIs, a fresh AppInfoLocalStorage and the open remote config. The use case's flow is
 * collected: the first emission is the stored list, which is empty on a first run, and the second
 * is the fetched list. The fetched list must leave out the app's own package and be written to
 * storage. Each icon URL must also load through Coil's singleton loader.
 */
package com.garlero.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.garlero.rolly.TestSetup
import com.garlero.rolly.remoteconfig.RemoteConfigImplOpen
import com.garlero.settings.data.GetAppsInfoUseCase
import com.garlero.settings.data.storage.AppInfoLocalStorage
import com.garlero.stubs.server.StubServer
import com.ixnerex.linkpreview.LinkPreviewRepoImpl
import com.ixnerex.linkpreview.linkpreview.api.ApiModule
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The drawer's apps: names and icons from the store pages' link previews, kept for next start; each icon loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsAppsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun appsComeFromLinkPreviewsAndAreKept() = runBlocking {
        // Start returns the server's base URL, which the icon URLs below are checked against.
        val base = StubServer.start()
        val api = ApiModule()
        val repo = LinkPreviewRepoImpl(api.getLinkPreviewApi(), api.getInstaApi(), api.getTwitterApi(), api.getYoutubeApi(), api.getAppstoreApi())
        val storage = AppInfoLocalStorage(app)
        val useCase = GetAppsInfoUseCase(repo, storage, app, RemoteConfigImplOpen().apply { init(app) })
        // Destructuring takes the first two emissions; it throws if the flow emits fewer.
        val (kept, fetched) = useCase().toList()
        assertTrue(kept.isEmpty())
        assertEquals(listOf("Sidly", "Fontly", "Reely", "Boomerang"), fetched.map { it.name })
        // The running app is never listed among the other apps.
        assertTrue(fetched.none { it.packageName == app.packageName })
        // The icon URL is the server's icon path with the store package as its id parameter.
        assertEquals("$base/store/apps/icon?id=com.garlero.sidly", fetched.first().image)
        // The fetched list is saved, so the next start can show it before fetching again.
        assertEquals(fetched, storage.load())
        // the drawer's AsyncImage loads each icon through the app's singleton image loader
        TestSetup.decodeImagesOnThisHost(app)
        val loader = SingletonImageLoader.get(app)
        // execute suspends until the request ends; each icon must give a SuccessResult, not an
        // error.
        fetched.forEach { assertTrue(loader.execute(ImageRequest.Builder(app).data(it.image).build()) is SuccessResult) }
    }
}
