/*
 * Shows the given edit confirmation text, unchanged, in a snackbar.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun showEditedSuccessMessage(
    snackbarHostState: SnackbarHostState,
    editedSuccessMsg: String,
) {
    // Suspends until the snackbar is dismissed.
    snackbarHostState.showSnackbar(editedSuccessMsg)
}
