/*
 * Builds the save button for an album edit form. On click it checks the release-date text and
 * copies the view model's selected album with the title, artist, genre, cover path and parsed date
 * from the shared form states. It then passes the copy to updateAlbum, hides the keyboard, and
 * calls onSuccess and then onDismiss. Genre text that matches no Genre constant is logged and
 * nothing is saved.
 */
package be.kdg.albumreview.ui.screens

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.model.Genre
import be.kdg.albumreview.ui.theme.CustomGreen
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Floating Action Button for saving the updated album
 */
class SaveAlbumFabContent(
    private val releaseDate: MutableState<String>,
    private val viewModel: AlbumViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val titleState: MutableState<String>,
    private val artistState: MutableState<String>,
    private val genreState: MutableState<String>,
    private val coverImagePathState: MutableState<String>,
    private val imeBottom: Int
) {
    
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // imeBottom is in pixels, so with density 2.0 and imeBottom 600 half is 150 dp, capped at
        // 100 dp, and the button moves up 100 dp; with imeBottom 0 the offset is 0.
        val density = LocalDensity.current
        // Calculate negative offset for FAB visibility
        val fabOffset = -minOf(with(density) { imeBottom.toDp() } / 2, 100.dp)

        FloatingActionButton(
            onClick = {
                // Validate inputs before saving
                if (!isValidDate(releaseDate.value)) {
                    // Leaving the lambda ends only this click, with nothing logged and no form
                    // state changed.
                    return@FloatingActionButton
                }

                try {
                    // If no album is selected there is nothing to copy, so the click does nothing.
                    val selectedAlbum = viewModel.selectedAlbum ?: return@FloatingActionButton

                    // Create updated album with validated inputs
                    val updatedAlbum = selectedAlbum.copy(
                        title = titleState.value,
                        artist = artistState.value,
                        releaseDate = LocalDate.parse(releaseDate.value),
                        genre = Genre.valueOf(genreState.value.uppercase()),
                        coverImage = coverImagePathState.value.ifBlank { null },
                        tags = selectedAlbum.tags,
                        isExplicit = selectedAlbum.isExplicit
                    )

                    updatedAlbum.let {
                        // onSuccess runs before onDismiss, and both run only after updateAlbum
                        // returns without throwing.
                        viewModel.updateAlbum(it)
                        keyboardController?.hide()
                        onSuccess()
                        onDismiss()
                    }
                } catch (e: DateTimeParseException) {
                    Log.e("EditAlbumDialog", "Invalid date format: ${releaseDate.value}", e)
                } catch (e: IllegalArgumentException) {
                    // Genre.valueOf throws this when the uppercased text names no constant; for
                    // example, "rock" is looked up as "ROCK".
                    Log.e("EditAlbumDialog", "Invalid genre: ${genreState.value}", e)
                }
            },
            modifier = Modifier
                .padding(16.dp)
                .offset(y = fabOffset),
            containerColor = CustomGreen
        ) {
            Icon(Icons.Default.Done, contentDescription = "Save")
        }
    }
}

/**
 * True when the text is a date as LocalDate.parse reads it, e.g. "1969-09-26".
 */
internal fun isValidDate(date: String): Boolean =
    try {
        // Only ISO yyyy-MM-dd text passes, so a blank string, "26/09/1969" or an impossible day
        // like "2023-02-30" throws and yields false.
        LocalDate.parse(date)
        true
    } catch (e: DateTimeParseException) {
        false
    }
