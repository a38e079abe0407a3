/*
 * Typed DataStore preference keys: a boolean for dark mode and a string for the username.
 */
package be.kdg.albumreview.ui

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object SettingsKeys {
    val DARK_MODE = booleanPreferencesKey("dark_mode")
    val USERNAME = stringPreferencesKey("username")
}
