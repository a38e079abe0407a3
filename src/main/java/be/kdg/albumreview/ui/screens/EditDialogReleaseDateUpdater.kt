/*
 * Copies the selected album's release date, as a string, into the edit dialog's field, but only
 * while that dialog is showing and an album id is being edited.
 */
package be.kdg.albumreview.ui.screens

import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import androidx.compose.runtime.MutableState

internal class EditDialogReleaseDateUpdater(
    private val viewModel: AlbumViewModel,
    private val releaseDate: MutableState<String>,
    private val showEditDialog: MutableState<Boolean>,
    private val editingAlbumId: MutableState<String?>,
) {
    suspend operator fun invoke(
    ) {
        when {
            showEditDialog.value &&
                    editingAlbumId.value != null -> {

                when (val album = viewModel.selectedAlbum) {
                    // With no selected album it returns early, and the field keeps whatever text
                    // it already had.
                    null -> {
                        return
                    }
                    else -> {
                        releaseDate.value = album
                            .releaseDate
                            .toString()
                    }
                }
            }
        }
    }
}
