/*
 * Keeps each field in remembered state except the release date, which the caller owns so that a
 * date picker shown outside the dialog can fill it. Error texts are worked out on every
 * recomposition from tried and the field values. The create button checks the same rules again
 * before it calls viewModel.createAlbum, then onCreate and onDismiss. DialogTextField is shared
 * with the other album dialogs and draws each one-line field with its error.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Genre
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import java.time.LocalDate

/**
 * Asks for a new album and posts it through the view model. releaseDate is the release date field,
 * which the date picker opened through onPickDate writes into. Nothing is posted while a required
 * field is empty or the release date is not a yyyy-MM-dd date.
 */
@Composable
fun CreateAlbumDialog(
    viewModel: AlbumViewModel,
    selectedTab: Int,
    onDismiss: () -> Unit,
    onPickDate: (MutableState<String>) -> Unit,
    releaseDate: MutableState<String>,
    onCreate: () -> Unit,
) {
    val title = remember { mutableStateOf("") }
    val artist = remember { mutableStateOf("") }
    // Holds a Genre entry's name, or stays empty until one is picked from the menu.
    val genre = remember { mutableStateOf("") }
    // false keeps the default cover; the typed coverImage is sent only while this is true.
    val customImage = remember { mutableStateOf(false) }
    val coverImage = remember { mutableStateOf("") }
    // Comma-separated text, split into the tag list on create.
    val tags = remember { mutableStateOf("") }
    val isExplicit = remember { mutableStateOf(false) }
    val genreMenuOpen = remember { mutableStateOf(false) }
    // Errors show only once create has been tried.
    val tried = remember { mutableStateOf(false) }
    val required = stringResource(R.string.field_required)
    // Gives the required text for a field that is blank after create was tried, else null; null
    // means the field shows no error.
    val requiredError = { state: MutableState<String> -> required.takeIf { tried.value && state.value.isBlank() } }
    // A blank date shows the required text first. Only a filled date that isValidDate rejects
    // shows the invalid-date text. Both wait for tried.
    val dateError = requiredError(releaseDate)
        ?: stringResource(R.string.invalid_date).takeIf { tried.value && !isValidDate(releaseDate.value) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.create_album_title)) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                DialogTextField(title, R.string.title_label, requiredError(title))
                DialogTextField(artist, R.string.artist_field, requiredError(artist))
                Box {
                    OutlinedButton(onClick = { genreMenuOpen.value = true }, modifier = Modifier.fillMaxWidth()) {
                        Text(genre.value.ifEmpty { stringResource(R.string.genre_field) })
                    }
                    DropdownMenu(expanded = genreMenuOpen.value, onDismissRequest = { genreMenuOpen.value = false }) {
                        // One item per Genre entry; picking one stores its name and closes the
                        // menu.
                        Genre.entries.forEach {
                            DropdownMenuItem(text = { Text(it.name) }, onClick = {
                                genre.value = it.name
                                genreMenuOpen.value = false
                            })
                        }
                    }
                }
                // The genre button has no error state, so its required text is shown as plain text
                // under it.
                requiredError(genre)?.let { Text(it) }
                // The trailing icon comes from ReleaseDatePickerButton, built with onPickDate and
                // this same releaseDate state, then invoked to draw.
                DialogTextField(releaseDate, R.string.release_date_field, dateError) {
                    ReleaseDatePickerButton(onPickDate, releaseDate)()
                }
                // The whole row is the click target, so RadioButton gets onClick = null and there
                // is no second handler.
                listOf(false to R.string.default_image, true to R.string.custom_image).forEach { (custom, label) ->
                    Row(
                        Modifier.selectable(customImage.value == custom) { customImage.value = custom },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = customImage.value == custom, onClick = null)
                        Text(stringResource(label))
                    }
                }
                // The URL field shows only for a custom image; text typed earlier stays in
                // coverImage after switching back, but it is not sent.
                if (customImage.value) {
                    DialogTextField(coverImage, R.string.cover_image_field, null)
                }
                DialogTextField(tags, R.string.album_tags, null)
                // The whole row toggles isExplicit, so the Checkbox itself takes no clicks.
                Row(
                    Modifier.toggleable(isExplicit.value) { isExplicit.value = it },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = isExplicit.value, onCheckedChange = null)
                    Text(stringResource(R.string.explicit_lyrics))
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                tried.value = true
                val filled = listOf(title, artist, genre, releaseDate).none { it.value.isBlank() }
                if (filled && isValidDate(releaseDate.value)) {
                    // Reached only after the checks above pass. Tags are split on commas, trimmed
                    // and emptied out, e.g. " rock, ,live " gives [rock, live]. The default image,
                    // or a blank custom URL, sends null.
                    viewModel.createAlbum(
                        title.value,
                        artist.value,
                        LocalDate.parse(releaseDate.value),
                        genre.value,
                        coverImage.value.takeIf { customImage.value && it.isNotBlank() },
                        tags.value.split(",").map { it.trim() }.filter { it.isNotEmpty() },
                        isExplicit.value
                    )
                    // Both run as soon as createAlbum returns, onCreate first.
                    onCreate()
                    onDismiss()
                }
            }) { Text(stringResource(R.string.create_button)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel_button)) }
        }
    )
}

/**
 * A one-line text field of the album dialogs, with its error text under it when there is one.
 */
@Composable
internal fun DialogTextField(
    state: MutableState<String>,
    label: Int,
    error: String?,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // error both marks the field red and shows as its supporting text; null gives neither.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(stringResource(label)) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}
