/*
 * Shows a snackbar telling the user which album was deleted.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun showDeletedSuccessMessage(
    snackbarHostState: SnackbarHostState,
    deletedSuccessMsg: String,
    deletedAlbumTitle: String
) {
    // The title fills the message's format placeholder, e.g. "%s deleted" becomes "Blue deleted".
    val formattedDeletedSuccess = String.format(deletedSuccessMsg, deletedAlbumTitle)
    snackbarHostState.showSnackbar(formattedDeletedSuccess)
}
