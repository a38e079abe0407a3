/*
 * Shows one snackbar message, then clears the pending message state.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

internal class ShowSnackbarAction(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
    private val snackbarMessage: MutableState<String?>,
) {
    suspend operator fun invoke() {
        snackbarHostState
            .showSnackbar(message)
        // showSnackbar suspends until the snackbar is dismissed, so the message is cleared only
        // after that.
        snackbarMessage.value = null
    }
}
