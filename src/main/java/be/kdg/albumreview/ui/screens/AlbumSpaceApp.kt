/*
 * Builds the app's root screen. It keeps screen-level state in remembered MutableStates, collects
 * albums and reviews from the view model and the username from a SettingsRepository, and reads
 * dark mode and language from the "settings" SharedPreferences. It then wraps a fading navigation
 * host in the theme. The three routes receive the same State objects, so a write on one screen is
 * seen by the others and, for darkMode, by the theme. saveDarkMode writes the flag to the same
 * preferences file and key that the startup read uses.
 */
package be.kdg.albumreview.ui.screens

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.compose.runtime.saveable.rememberSaveable
import be.kdg.albumreview.R
import be.kdg.albumreview.ui.SettingsRepository
import be.kdg.albumreview.ui.theme.GrooveReviewTheme
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AlbumSpaceApp(viewModel: AlbumViewModel = hiltViewModel()) {
    val navController: NavHostController = rememberNavController()
    val showReviews = remember { mutableStateOf(true) }
    val showEditDialog = remember { mutableStateOf(false) }
    val editingAlbumId = remember { mutableStateOf<String?>(null) }
    val releaseDate = remember { mutableStateOf("") }
    val showDatePicker = remember { mutableStateOf(false) }
    // This holds the releaseDate state object itself, not its string, so its value is the same
    // MutableState that the detail route also receives directly.
    val datePickerStateHolder = remember { mutableStateOf(releaseDate) }

    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Passing "%s" as the format argument leaves a literal %s in the resolved text, so the message
    // can be formatted again later with a real value.
    val deletedSuccessMsg = stringResource(R.string.deleted_success, "%s")
    val editedSuccessMsg = stringResource(R.string.edited_success)
    val snackbarMessage = remember { mutableStateOf<String?>(null) }

    val albums = viewModel.albums.collectAsState()
    val reviews = viewModel.reviews.collectAsState()

    val context = LocalContext.current
    val settingsRepository = remember { SettingsRepository(context) }
    val username = rememberSaveable { mutableStateOf("") }
    // This starts from username's value at first composition, normally "" before the collector
    // below has delivered anything.
    val tempUsername = remember { mutableStateOf(username.value) }
    // Keyed on Unit, so collection starts once, is not restarted on recomposition and runs while
    // AlbumSpaceApp stays composed.
    LaunchedEffect(Unit) {
        settingsRepository.username.collect(UsernameCollector(username))
    }

    // Synchroniseer username met tempUsername
    LaunchedEffect(username.value) {
        // Each new stored username replaces whatever tempUsername held, including unsaved edits.
        tempUsername.value = username.value
    }

    // Lees opgeslagen status uit SharedPreferences
    val darkMode = rememberSaveable { mutableStateOf(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("darkMode", false)) }

    // getString returns a nullable type, so the elvis keeps language non-null with "en". Because
    // of rememberSaveable, a restored state is used on configuration change instead of reading
    // preferences again.
    val language = rememberSaveable { mutableStateOf(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", "en") ?: "en") }
    val savedUsernameMsg = stringResource(R.string.settings_saved_changes)

    GrooveReviewTheme(darkMode.value) {
        AnimatedNavHost(
            navController = navController,
            startDestination = Screen.Home.route,
            enterTransition = { fadeIn(animationSpec = tween(300), initialAlpha = 0f) },
            exitTransition = { fadeOut(animationSpec = tween(300), targetAlpha = 0f) },
            popEnterTransition = { fadeIn(animationSpec = tween(300), initialAlpha = 0f) },
            popExitTransition = { fadeOut(animationSpec = tween(300), targetAlpha = 0f) }
        ) {
            composable(Screen.Home.route) {
                // The result is invoked with the animated scope and the back-stack entry, the two
                // values the composable lambda provides.
                HomeDestination(viewModel, snackbarHostState, coroutineScope, albums, navController, darkMode)(this, it)
            }
            composable(
                route = Screen.Details.route,
                arguments = listOf(navArgument("albumId") { type = NavType.StringType })
            ) {
                // The state goes in as the State objects themselves, so this screen can write them.
                val route = AlbumDetailRoute(
                    snackbarHostState,
                    coroutineScope,
                    navController,
                    viewModel,
                    deletedSuccessMsg,
                    releaseDate,
                    editedSuccessMsg,
                    albums,
                    reviews,
                    showReviews,
                    editingAlbumId,
                    showEditDialog,
                    snackbarMessage,
                    username,
                    darkMode,
                    showDatePicker,
                    datePickerStateHolder
                )
                // with puts route in scope so its Content can be called with the back-stack entry
                // while the animated scope stays the outer receiver.
                with(route) { Content(it) }
            }
            composable(Screen.Settings.route) {
                settingsDestination(
                    darkMode,
                    context,
                    navController,
                    username,
                    coroutineScope,
                    settingsRepository,
                    savedUsernameMsg,
                    language,
                    snackbarHostState,
                    tempUsername
                )(this, it)
            }
        }
    }
}

fun saveDarkMode(context: Context, value: Boolean) {
    // apply commits in the background without blocking. The file name and key must match the
    // darkMode read in AlbumSpaceApp, or the saved value is not picked up at the next start.
    context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("darkMode", value).apply()
}
