package com.garlero.settings.data.storage

import android.content.Context
import com.garlero.settings.model.SettingAppInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Keeps the last fetched app previews, so the drawer shows them at once on the next start. */
class AppInfoLocalStorage @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs = context.getSharedPreferences("settings_apps", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(SettingAppInfo.serializer())

    fun load(): List<SettingAppInfo> =
        prefs.getString(KEY, null)?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()

    fun save(apps: List<SettingAppInfo>) {
        prefs.edit().putString(KEY, Json.encodeToString(serializer, apps)).apply()
    }

    private companion object {
        const val KEY = "apps"
    }
}
