/*
 * Wraps its content in its own GrooveReviewTheme driven by isDarkMode, so the screen's colours
 * follow that flag rather than the outer theme. The screen keeps no state: current values come in
 * as parameters and every change goes out through callbacks. SettingsScreenColumnContent draws the
 * controls from them. The snackbar host shows messages posted to the given SnackbarHostState.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.R
import be.kdg.albumreview.ui.theme.GrooveReviewTheme
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded
import kotlinx.coroutines.CoroutineScope

/**
 * The settings route: a top bar with the title and a back arrow, and the settings in a card.
 */
@Composable
fun SettingsScreen(
    isDarkMode: Boolean,
    onDarkModeChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    onSaveUsername: () -> Unit,
    language: String,
    onLanguageChange: (String) -> Unit,
    onLanguageSaved: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
) {
    // A nested theme, so a toggle here recolours this screen as soon as the caller passes the new
    // isDarkMode.
    GrooveReviewTheme(darkTheme = isDarkMode) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.settings_title), fontFamily = HKnovaBoldRounded) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { innerPadding ->
            Card(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                // innerPadding keeps the card below the top bar, with 16 dp more around it. All
                // eight values and callbacks go to the column in one call; storing the username
                // and language is left to onSaveUsername and onLanguageSaved.
                SettingsScreenColumnContent(
                    username, onUsernameChange, onSaveUsername, isDarkMode, onDarkModeChange,
                    language, onLanguageChange, onLanguageSaved
                )
            }
        }
    }
}
