/*
 * Stores one language code in the preferences DataStore under a fixed key and reads it back as a
 * Flow.
 */
package com.garlero.rolly.tasks.ui.lang

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the code of the language last picked for translate tasks.
 */
@Singleton
class RecentLanguagesDataStore @Inject constructor(
    @ApplicationContext val context: Context
) {
    private val recentCodeKey = stringPreferencesKey("recent_language_code")

    /**
     * Passes the default language's code as the fallback value for the read.
     */
    fun readRecentCode(): Flow<String> = context.getValue(recentCodeKey, LanguageSource.defLanguage.code)

    suspend fun saveRecent(code: String) {
        // Writes under the same key, so the new code replaces the previous one.
        context.save(recentCodeKey, code)
    }
}
