/*
 * Renders the album home screen: a top bar, a carousel-based body, a snackbar host, and two
 * dialogs for creating an album and picking its release date. One remembered index, selectedIndex,
 * is shared by the top bar, the body and the create dialog, so they all refer to the same album.
 * When albums change, the index is matched back to the view model's selected album, and a launched
 * effect built by scrollToAndSelectAlbum reacts to it. The create dialog hands one of its text
 * fields to the date picker, and confirming the picker writes the chosen date into that field.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.ui.theme.GrooveReviewTheme
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    albums: List<Album>,
    viewModel : AlbumViewModel = viewModel(),
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    onAlbumClick: (String) -> Unit,
    onAddAlbum: () -> Unit = {},
    getNumberOfReviewsForAlbum: (String) -> Int,
    onSettingsClick: () -> Unit,
    darkMode: Boolean
) {
    // One list state shared by the carousel in HomeScreenBody and the launched effect, so the
    // effect works on the same row the user sees.
    val listState = rememberLazyListState()
    // Index into albums; it survives recomposition and keeps its last value while the list is
    // empty.
    val selectedIndex = remember { mutableStateOf(0) }

    if (albums.isNotEmpty()) {
        // The view model's selection is looked up by id in the current list; no selection or a
        // missing id (indexOfFirst gives -1, takeIf turns it into null) falls back to 0. For
        // example, the selected album at position 3 gives 3, and after that album is gone it gives
        // 0.
        val initialSelectedIndex =
            viewModel.selectedAlbum?.let { selected ->
                albums.indexOfFirst { it.id == selected.id }.takeIf { it >= 0 }
            } ?: 0
        // Recomputed only when the list changes. A delete clears the selection before the list
        // reloads, so the index goes back to 0 inside the shorter list. It sets selectedIndex, so
        // the carousel, the card and the buttons follow the same album.
        val selectedAlbumIndex = remember(albums) { selectedIndex.apply { value = initialSelectedIndex } }

        // The effect relaunches whenever the index value changes, running the block that
        // scrollToAndSelectAlbum returned in that composition.
        LaunchedEffect(selectedAlbumIndex.value, scrollToAndSelectAlbum(listState, viewModel, albums, selectedAlbumIndex))
    }

    // Set to true through the top bar, which receives this state, and back to false by the
    // dialog's dismiss callback.
    val showCreateDialog = remember { mutableStateOf(false) }

    // Opened only through onPickDate and closed by either picker button or by dismissing the
    // dialog.
    val showDatePicker = remember { mutableStateOf(false) }
    // Field of the create dialog that receives the date chosen in the picker
    val datePickerStateHolder = remember { mutableStateOf<MutableState<String>?>(null) }

    // Passing "%s" as the argument leaves a %s placeholder in the resolved text, so it can be
    // formatted again outside composition.
    val deletedSuccessMsg = stringResource(R.string.deleted_success, "%s")
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // launched by onCreate.
    val addedSuccessMsg = stringResource(R.string.added_success)

    val config = LocalConfiguration.current
    // Only a width strictly greater than the height counts as landscape, e.g. 800x400 dp; a square
    // screen is treated as portrait.
    val isLandscape = config.screenWidthDp > config.screenHeightDp

    // The theme follows the darkMode argument instead of the system setting.
    GrooveReviewTheme(
        darkTheme = darkMode
    ) {
        // HomeScreenBody returns a function, which is invoked with the Scaffold's inner padding so
        // the body does not sit under the top bar.
        Scaffold(
            topBar = {
                HomeTopBar(
                    darkMode = darkMode,
                    albums = albums,
                    viewModel = viewModel,
                    deletedSuccessMsg = deletedSuccessMsg,
                    coroutineScope = coroutineScope,
                    snackbarHostState = snackbarHostState,
                    onSettingsClick = onSettingsClick,
                    showCreateDialog = showCreateDialog,
                    selectedIndex = selectedIndex
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = MaterialTheme.colorScheme.background,
            content = {
                HomeScreenBody(albums, listState, viewModel, selectedIndex, isLandscape, onAlbumClick, getNumberOfReviewsForAlbum)(it)
            }
        )

        if (showDatePicker.value) {
            // Created inside the if, so the picker state is dropped when the dialog closes and
            // each opening starts without the previous choice.
            val datePickerState = rememberDatePickerState()
            // Confirming writes the picked date into the registered field. With no day picked, the
            // field keeps its current text. With no field registered, the safe calls make the
            // write do nothing.
            DatePickerDialog(
                onDismissRequest = { showDatePicker.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        datePickerStateHolder.value?.value =
                            datePickerState.selectedDateMillis?.toReadableDate()
                                ?: datePickerStateHolder.value?.value ?: ""
                        showDatePicker.value = false
                    }) {
                        Text(stringResource(R.string.ok_button))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDatePicker.value = false }) {
                        Text(stringResource(R.string.cancel_button))
                    }
                }
            ) {
                DatePicker(state = datePickerState)
            }
        }

        if (showCreateDialog.value) {
            val dismiss: () -> Unit = { showCreateDialog.value = false }

            // Records which field should receive the date before showing the picker; the picker's
            // confirm button reads it back from datePickerStateHolder.
            val onPickDate: (MutableState<String>) -> Unit = { dateState ->
                datePickerStateHolder.value = dateState
                showDatePicker.value = true
            }

            // Remembered inside the if, so the release date resets to an empty string each time
            // the dialog is opened again.
            val releaseDate = remember {
                mutableStateOf("")
            }

            // Only shows the success message; it is launched in the passed scope because
            // showSnackbar suspends.
            val onCreate: () -> Unit = {
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(addedSuccessMsg)
                }
            }

            // The dialog gets the current index value, read at this composition, as its selected
            // tab.
            CreateAlbumDialog(
                viewModel = viewModel,
                selectedTab = selectedIndex.value,
                onDismiss = dismiss,
                onPickDate = onPickDate,
                releaseDate = releaseDate,
                onCreate = onCreate,
            )
        }
    }
}

/**
 * Stateless carousel: the caller owns both the selection and the scroll state. Taps only report
 * the tapped index through onSelect, and the item at selectedIndex is drawn at 1.2 times the scale
 * of the others.
 */
@Composable
internal fun AlbumCarousel(
    albums: List<Album>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    listState: LazyListState,
    height: Dp,
) {

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(albums) { index, album ->
            val scale = if (selectedIndex == index) 1.2f else 1f
            AlbumItem(
                album = album,
                height = height,
                scale = scale,
                onClick = { onSelect(index) }
            )
        }
    }
}

/**
 * Centered title and review count for a single album; the count is supplied by the caller and not
 * looked up here.
 */
@Composable
internal fun AlbumDetailSummary(
    album: Album,
    reviewCount: Int
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = album.title,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontFamily = HKnovaBoldRounded
            )
        )

        // The count fills the number placeholder of the reviews_count string resource.
        Text(
            text = stringResource(R.string.reviews_count, reviewCount),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontFamily = HKnovaBoldRounded
            )
        )
    }
}

/**
 * The Previous and Next labels of HomeScreenBody's navigation buttons.
 */
internal object HomeNavigationLabels {
    /**
     * Typed as composable RowScope lambdas so they can be passed straight in as button content.
     */
    val previous: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.previous_button)) }
    val next: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.next_button)) }
}

/**
 * The date picker gives UTC midnight in epoch millis; this is that day as ISO text, e.g. "1969-09-26".
 */
internal fun Long.toReadableDate(): String =
    Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate().toString()
