package com.garlero.settings.data

import android.content.Context
import android.util.Log
import com.garlero.remoteconfig.GarleroRemoteConfig
import com.garlero.settings.data.storage.AppInfoLocalStorage
import com.garlero.settings.model.SettingAppInfo
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The maker's other apps (remote config "our_apps": package names, comma separated, this app left
 * out), each with the name and icon of its store page's link preview. The kept list is emitted
 * first, then the fetched one, which is kept for next time. An app whose preview fails keeps its
 * kept entry, or is left out.
 */
class GetAppsInfoUseCase @Inject constructor(
    private val repo: LinkPreviewRepo,
    private val storage: AppInfoLocalStorage,
    @ApplicationContext private val context: Context,
    private val remoteConfig: GarleroRemoteConfig,
) {
    operator fun invoke(): Flow<List<SettingAppInfo>> = flow {
        val kept = storage.load()
        val packages = remoteConfig.getString(OUR_APPS).first()
            .split(',').map { it.trim() }.filter { it.isNotEmpty() && it != context.packageName }
        emit(kept.filter { it.packageName in packages })
        val fetched = packages.mapNotNull { pkg ->
            runCatching {
                val info = repo.getLinkInfo(STORE_PAGE + pkg) ?: return@runCatching null
                SettingAppInfo(name = info.title, image = info.image, packageName = pkg)
            }.onFailure { Log.w(TAG, "preview of $pkg failed", it) }
                .getOrNull()?.takeIf { it.name.isNotBlank() }
                ?: kept.firstOrNull { it.packageName == pkg }
        }
        storage.save(fetched)
        emit(fetched)
    }

    companion object {
        private const val TAG = "GetAppsInfoUseCase"
        const val OUR_APPS = "our_apps"
        const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
