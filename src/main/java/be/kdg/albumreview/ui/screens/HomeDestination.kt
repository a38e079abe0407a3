/*
 * Binds the home route to HomeScreen, passing the current album list and dark mode flag. It also
 * builds callbacks that select and open an album, count an album's reviews and open settings. Each
 * callback is remembered on the objects it captures, so recompositions reuse the same lambda
 * instances.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

internal class HomeDestination(
    private val viewModel: AlbumViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
    private val albums: State<List<Album>>,
    private val navController: NavHostController,
    private val darkMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Reading the state value here makes this destination recompose whenever the album list
        // changes.
        val albums = this.albums.value
        // The review count callback scans the whole review list on every call.
        HomeScreen(
            albums = albums,
            viewModel = viewModel,
            snackbarHostState = snackbarHostState,
            coroutineScope = coroutineScope,
            onAlbumClick = remember(
                this.albums,
                viewModel,
                navController
            ) {
                { albumQueryId: String ->
                    val currentAlbums = this.albums.value

                    // The list is read again at click time instead of being captured, so the check
                    // uses the latest albums, and an unknown id skips selection.
                    when {
                        currentAlbums.any { existingAlbum ->
                            existingAlbum.id == albumQueryId
                        } -> {
                            viewModel.selectAlbum(albumQueryId)
                        }
                    }

                    // Navigation to the details route happens whether or not the album was found
                    // in the list.
                    navController.navigate(Screen.Details.createRoute(albumQueryId))
                }
            },
            getNumberOfReviewsForAlbum = remember(viewModel) {
                { albumId: String ->
                    viewModel.reviews.value.count { it.albumId == albumId }
                }
            },
            onSettingsClick = remember(navController) {
                {
                    navController.navigate(
                        Screen.Settings.route
                    )
                }
            },
            darkMode = darkMode.value
        )
    }
}
