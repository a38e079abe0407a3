package be.kdg.albumreview.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * Keeps the user's settings in a Preferences DataStore under SettingsKeys.
 */
class SettingsRepository(private val context: Context) {
    /**
     * The saved username, or "" when none is saved.
     */
    val username: Flow<String> = context.settingsDataStore.data.map { it[SettingsKeys.USERNAME] ?: "" }

    suspend fun setUsername(name: String) {
        context.settingsDataStore.edit { it[SettingsKeys.USERNAME] = name }
    }
}
