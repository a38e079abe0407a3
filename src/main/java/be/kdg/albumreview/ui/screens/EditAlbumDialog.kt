/*
 * Seeds title, artist, genre and cover from the selected album once, on first composition, as
 * editable state. Each field starts empty when no album is selected or the album lacks that value.
 * The release date state and the date picker belong to the caller. Saving is left to
 * SaveAlbumFabContent, which gets every field's state, the view model, the keyboard controller,
 * the keyboard's bottom inset and both callbacks.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import be.kdg.albumreview.R
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel

/**
 * Edits the view model's selected album. datePickerStateHolder is the release date field, which
 * the date picker opened through onShowDatePicker writes into; SaveAlbumFabContent saves.
 */
@Composable
fun EditAlbumDialog(
    viewModel: AlbumViewModel,
    onDismiss: () -> Unit,
    onShowDatePicker: (MutableState<String>) -> Unit,
    datePickerStateHolder: MutableState<String>,
    onSave: () -> Unit
) {
    // Read once here; because the states below are remembered, a later change of selection does
    // not refill an open dialog.
    val album = viewModel.selectedAlbum
    val title = remember { mutableStateOf(album?.title.orEmpty()) }
    val artist = remember { mutableStateOf(album?.artist.orEmpty()) }
    val genre = remember { mutableStateOf(album?.genre?.name.orEmpty()) }
    val coverImage = remember { mutableStateOf(album?.coverImage.orEmpty()) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The soft keyboard's bottom inset in pixels, 0 while it is hidden, read again on each
    // recomposition.
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.edit_album_title)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                DialogTextField(title, R.string.title_label, null)
                DialogTextField(artist, R.string.artist_field, null)
                // Genre is free text here, unlike the menu in the create dialog, and no field
                // shows an error of its own.
                DialogTextField(genre, R.string.genre_field, null)
                DialogTextField(datePickerStateHolder, R.string.release_date_field, null) {
                    ReleaseDatePickerButton(onShowDatePicker, datePickerStateHolder)()
                }
                DialogTextField(coverImage, R.string.cover_image_field, null)
            }
        },
        confirmButton = {
            AnimatedVisibility(visible = true) {
                // visible is fixed at true, so the block only supplies the AnimatedVisibilityScope
                // that SaveAlbumFabContent is invoked with as this.
                SaveAlbumFabContent(
                    datePickerStateHolder, viewModel, keyboardController, onSave, onDismiss,
                    title, artist, genre, coverImage, imeBottom
                )(this)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel_button)) }
        }
    )
}
