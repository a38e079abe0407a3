/*
 * Colours follow darkMode: the title and icons are green on the theme surface in dark mode and
 * black on a green bar otherwise. Add only sets showCreateDialog and leaves the dialog to the
 * caller. Delete uses the shared selectedIndex and the view model, then reports through the
 * snackbar in coroutineScope. Settings calls onSettingsClick.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.ui.theme.CustomBlack
import be.kdg.albumreview.ui.theme.CustomGreen
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's top bar: the app's name, add album, delete the selected album and settings.
 */
@Composable
fun HomeTopBar(
    darkMode: Boolean,
    albums: List<Album>,
    viewModel: AlbumViewModel,
    deletedSuccessMsg: String,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    onSettingsClick: () -> Unit,
    showCreateDialog: MutableState<Boolean>,
    selectedIndex: MutableState<Int>
) {
    // One tint for the title and all three icons.
    val tint = if (darkMode) CustomGreen else CustomBlack
    TopAppBar(
        title = { Text(stringResource(R.string.app_name), fontFamily = HKnovaBoldRounded) },
        actions = {
            IconButton(onClick = { showCreateDialog.value = true }) {
                Icon(Icons.Default.Add, contentDescription = "Add Album", tint = tint)
            }
            IconButton(onClick = {
                // The album shown in the card: the view model's selection, else the one at the index.
                val album = viewModel.selectedAlbum ?: albums.getOrNull(selectedIndex.value)
                if (album != null) {
                    // Selecting first makes the chosen album, including the index fallback, the
                    // view model's selection before deleteAlbum, which takes no id.
                    viewModel.selectAlbum(album.id)
                    viewModel.deleteAlbum()
                    // Back to the first album, so the index stays inside the shorter list.
                    selectedIndex.value = 0
                    // Launched in coroutineScope because the click handler cannot suspend; the
                    // title comes from the local album, so it is still known after the delete.
                    coroutineScope.launch { showDeletedSuccessMessage(snackbarHostState, deletedSuccessMsg, album.title) }
                }
            }) {
                Icon(Icons.Default.Delete, contentDescription = "Delete Album", tint = tint)
            }
            IconButton(onClick = onSettingsClick) {
                Icon(Icons.Default.Settings, contentDescription = "Settings", tint = tint)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = if (darkMode) MaterialTheme.colorScheme.surface else CustomGreen,
            titleContentColor = tint
        )
    )
}
