/*
 * Shows the detail destination for the album whose id arrives in the navigation arguments, and
 * wires that screen's callbacks to the view model, the nav controller and shared Compose state.
 * The state holders come from the caller and are read through delegated properties, so writes here
 * (toggling reviews, opening the edit dialog or the date picker) change the caller's state and
 * cause recomposition. A deleted review is recorded in a string state, and a LaunchedEffect turns
 * it into a localized snackbar. The edit dialog, its release-date loader and the date picker all
 * share releaseDate, which holds an ISO-8601 date string.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.model.Review
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlbumDetailRoute(
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
    private val viewModel: AlbumViewModel,
    private val deletedSuccessMsg: String,
    private val releaseDate: MutableState<String>,
    private val editedSuccessMsg: String,
    albumsState: State<List<Album>>,
    reviewsState: State<List<Review>>,
    showReviewsState: MutableState<Boolean>,
    private val editingAlbumIdState: MutableState<String?>,
    private val showEditDialogState: MutableState<Boolean>,
    private val snackbarMessageState: MutableState<String?>,
    usernameState: MutableState<String>,
    darkModeState: MutableState<Boolean>,
    showDatePickerState: MutableState<Boolean>,
    datePickerStateHolderState: MutableState<MutableState<String>>,
) {
    // delegates
    private val albums: List<Album> by albumsState
    private val reviews: List<Review> by reviewsState
    private var showReviews: Boolean by showReviewsState
    private var editingAlbumId: String? by editingAlbumIdState
    private var showEditDialog: Boolean by showEditDialogState
    private var snackbarMessage: String? by snackbarMessageState
    private val username: String by usernameState
    private val darkMode: Boolean by darkModeState
    private var showDatePicker: Boolean by showDatePickerState
    /**
     * A MutableState stored inside another state, so assigning this property swaps which string
     * state is held, not the string itself.
     */
    private var datePickerStateHolder: MutableState<String> by datePickerStateHolderState

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AnimatedVisibilityScope.Content(backStackEntry: NavBackStackEntry) {
        // A missing argument gives an empty id, and when no album matches, the screen is skipped
        // while the snackbar, date picker and edit dialog logic below still runs.
        val albumId = backStackEntry.arguments?.getString("albumId").orEmpty()
        val album = albums.firstOrNull { it.id == albumId }
        album?.let {
            val albumReviews = reviews.filter { r -> r.albumId == it.id }
            // Uses the same predicate as the filter above, so this always equals
            // albumReviews.size.
            val reviewCount = reviews.count { r -> r.albumId == it.id }

            // onDeleteAlbum copies the title before calling deleteAlbum, which takes no album, so
            // the snackbar text does not depend on the album after deletion; popping back happens
            // at once while the snackbar coroutine runs in the outer scope.
            AlbumDetailScreen(
                album = it,
                reviews = albumReviews,
                reviewCount = reviewCount,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
                showReviews = showReviews,
                onToggleReviews = { showReviews = !showReviews },
                onBack = { navController.popBackStack() },
                onEdit = { editingAlbumId = albumId; showEditDialog = true },
                onDeleteAlbum = {
                    val albumTitle = it.title
                    viewModel.deleteAlbum()
                    coroutineScope.launch { showDeletedSuccessMessage(snackbarHostState, deletedSuccessMsg, albumTitle)}
                    navController.popBackStack()
                },
                onDeleteReview = { review ->
                    viewModel.deleteReview(review)
                    // Stored as "reviewer|albumTitle" and split again for the snackbar text
                    snackbarMessage = review.reviewer + "|" + it.title
                },
                onAddReview = { aId, reviewer, rating, comment ->
                    viewModel.createReview(aId, reviewer, comment, rating)
                },
                onEditReview = { review ->
                    viewModel.editReview(review)
                },
                username = username,
                darkMode = darkMode,
            )
        }

        // msg must contain at least one separator, because destructuring needs two parts from the
        // split.
        snackbarMessage?.let { msg ->
            val (reviewer, albumTitle) = msg.split("|")

            // The localized text is resolved during composition, because stringResource cannot be
            // called inside the effect's coroutine.
            val deletedReviewMsg = stringResource(R.string.deleted_review_message, reviewer, albumTitle)

            // Keyed by msg, so a new deletion message restarts the effect and an unchanged message
            // does not show the snackbar again.
            LaunchedEffect(msg) {
                ShowSnackbarAction(snackbarHostState, deletedReviewMsg, snackbarMessageState)()
            }
        }

        if (showDatePicker) {
            // An empty or unparsable date becomes null, so the picker opens with nothing selected.
            val currentSelectedDate = try {
                LocalDate.parse(releaseDate.value)
            } catch (_: Exception) { null }
            // The epoch day times 86,400,000 gives midnight UTC in milliseconds; for example,
            // 1970-01-03 is day 2, which gives 172,800,000.
            val datePickerState = rememberDatePickerState(
                initialSelectedDateMillis = currentSelectedDate
                    ?.toEpochDay()
                    ?.let { it * 24 * 60 * 60 * 1000 }
            )
            // Dismissing or pressing Cancel only hides the picker and leaves releaseDate as it
            // was.
            DatePickerDialog(
                onDismissRequest = { showDatePicker = false },
                confirmButton = {
                    TextButton(onClick = {
                        datePickerState.selectedDateMillis?.let { millis ->
                            val selectedDate = Instant.ofEpochMilli(millis)
                                .atZone(ZoneOffset.UTC)
                                .toLocalDate()
                            // Converting back in UTC mirrors the UTC midnight used to seed the
                            // picker, so confirming without a change writes the same day back.
                            releaseDate.value = selectedDate.toString()
                        }
                        showDatePicker = false
                    }) { Text("OK") }
                },
                dismissButton = {
                    TextButton(onClick = { showDatePicker = false }) { Text("Cancel") }
                }
            ) { DatePicker(state = datePickerState) }
        }

        // Runs again whenever the dialog's visibility or the edited album id changes, so the
        // release date is reloaded for each album being edited.
        LaunchedEffect(showEditDialog, editingAlbumId) {
            EditDialogReleaseDateUpdater(viewModel, releaseDate, showEditDialogState, editingAlbumIdState)()
        }

        // Both conditions are needed, because onEdit sets the id and the flag together, while
        // dismissing the dialog clears only the flag.
        if (showEditDialog && editingAlbumId != null) {
            EditAlbumDialog(
                viewModel = viewModel,
                onDismiss = { showEditDialog = false },
                onShowDatePicker = {
                    datePickerStateHolder = it
                    showDatePicker = true
                },
                datePickerStateHolder = releaseDate,
                onSave = {
                    showEditDialog = false
                    coroutineScope.launch { showEditedSuccessMessage(snackbarHostState, editedSuccessMsg) }
                }
            )
        }
    }
}
