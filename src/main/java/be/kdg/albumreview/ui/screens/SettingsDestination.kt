/*
 * Builds the composable content for the settings route from state holders and dependencies handed
 * in by the caller, and passes SettingsScreen values plus callbacks. Each callback is wrapped in
 * remember so the same lambda survives recompositions until its keys change. Dark mode and
 * language edits write their shared MutableState at once, while the username is typed into a
 * temporary state and copied to the real one only on save. Applying a language casts the context
 * to MainActivity, so this route must be hosted there.
 */
package be.kdg.albumreview.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import be.kdg.albumreview.MainActivity
import be.kdg.albumreview.ui.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the settings route in the navigation graph.
internal fun settingsDestination(
    darkModeState: MutableState<Boolean>,
    context: Context,
    navController: NavHostController,
    usernameState: MutableState<String>,
    coroutineScope: CoroutineScope,
    settingsRepository: SettingsRepository,
    savedUsernameMsg: String,
    languageState: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    tempUsernameState: MutableState<String>,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
    val isDarkMode = darkModeState.value

    val onDarkModeChange = remember(darkModeState, context) {
        { newValue: Boolean ->
            darkModeState.value = newValue
            saveDarkMode(context, newValue)
        }
    }

    val onBack: () -> Unit = remember(navController) {
        {
            navController.popBackStack()
            // popBackStack returns a Boolean, so Unit is returned explicitly to match the declared
            // () -> Unit type.
            Unit
        }
    }

    // The text field edits a temporary value; it only becomes the username when saved.
    val username = tempUsernameState.value

    val onUsernameChange = remember {
        { newValue: String ->
            tempUsernameState.value = newValue
        }
    }

    val onSaveUsername: () -> Unit = remember(
        usernameState,
        coroutineScope,
        settingsRepository,
        savedUsernameMsg,
    ) {
        {
            // The edited text becomes the username before the coroutine starts, so the repository
            // receives the edited value.
            usernameState.value = tempUsernameState.value
            coroutineScope.launch {
                settingsRepository.setUsername(usernameState.value)
                // This runs only after setUsername returns within the coroutine, so the message
                // follows the save call.
                snackbarHostState.showSnackbar(savedUsernameMsg)
            }
            // launch returns a Job, so ending with Unit keeps the lambda's declared () -> Unit
            // type.
            Unit
        }
    }

    val language = languageState.value

    val onLanguageChange = remember(languageState) {
        { newValue: String ->
            languageState.value = newValue
        }
    }

    val onLanguageSaved = remember(context) {
        { selectedLang: String ->
            (context as MainActivity).updateLanguage(selectedLang)
        }
    }

    SettingsScreen(
        isDarkMode = isDarkMode,
        onDarkModeChange = onDarkModeChange,
        onBack = onBack,
        username = username,
        onUsernameChange = onUsernameChange,
        onSaveUsername = onSaveUsername,
        language = language,
        onLanguageChange = onLanguageChange,
        onLanguageSaved = onLanguageSaved,
        snackbarHostState = snackbarHostState,
        coroutineScope = coroutineScope,
    )
}
