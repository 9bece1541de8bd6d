package com.garlero.remoteconfig

import android.content.Context
import android.util.Log
import org.xmlpull.v1.XmlPullParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Remote config values, served from the app's defaults file (R.xml.remote_config_defaults, in the
 * `<defaultsMap><entry><key/><value/></entry></defaultsMap>` form). Firebase Remote Config is not
 * part of this build, so a fetch has no service to ask and the defaults stay active.
 *
 * Readers get Flows that emit once [init] has loaded the values, and again when a value changes.
 */
abstract class GarleroRemoteConfig {

    private val values = MutableStateFlow<Map<String, String>?>(null)

    abstract fun minimumFetchIntervalInSeconds(): Long

    abstract fun defaultsFile(): Int

    /**
     * Loads the defaults, then fetches. Called once from Application.onCreate.
     */
    fun init(context: Context) {
        values.value = readDefaults(context, defaultsFile())
        fetch()
    }

    private fun fetch() {
        Log.i(TAG, "no remote config service; keeping defaults (fetch interval " +
            "${minimumFetchIntervalInSeconds()} s)")
    }

    fun getString(key: String): Flow<String> =
        values.filterNotNull().map { it[key].orEmpty() }.distinctUntilChanged()

    fun getLong(key: String): Flow<Long> =
        values.filterNotNull().map { it[key]?.trim()?.toLongOrNull() ?: 0L }.distinctUntilChanged()

    fun freeFirstFeatureUse(): Flow<Int> = getLong(FREE_FIRST_FEATURE_USE).map { it.toInt() }

    private fun readDefaults(context: Context, xmlRes: Int): Map<String, String> {
        val result = HashMap<String, String>()
        context.resources.getXml(xmlRes).use { parser ->
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) result[key] = value.orEmpty()
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
                event = parser.next()
            }
        }
        return result
    }

    companion object {
        private const val TAG = "GarleroRemoteConfig"
        const val FREE_FIRST_FEATURE_USE = "free_first_feature_use"
    }
}
