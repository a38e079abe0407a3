/*
 * Shows the given success message in a snackbar, suspending until the snackbar is dismissed or
 * times out.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun showReviewAddedSnackbar(
    snackbarHostState: SnackbarHostState,
    reviewAddSuccessMessage: String
) {
    snackbarHostState.showSnackbar(
        reviewAddSuccessMessage
    )
}
