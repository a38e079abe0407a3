package be.kdg.albumreview

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import be.kdg.albumreview.ui.screens.AlbumSpaceApp
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AlbumSpaceApp() }
    }

    // The texts follow the language kept in "settings"/"language" ("en" when none is kept).
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences("settings", MODE_PRIVATE).getString("language", "en") ?: "en"
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(Locale(language))
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    // Keeps the choice and recreates the activity, so its texts show in that language at once.
    fun updateLanguage(lang: String) {
        getSharedPreferences("settings", MODE_PRIVATE).edit().putString("language", lang).apply()
        recreate()
    }
}
