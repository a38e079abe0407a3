/*
 * Shows a date-range icon button that, on click, passes its release-date state to the supplied
 * callback so the callback can fill it with a picked date.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Button to open the date picker dialog
 */
class ReleaseDatePickerButton(private val onShowDatePicker: (MutableState<String>) -> Unit, private val releaseDate: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // The state holder is passed, not its current text, so a value written by the callback
        // reaches every reader of releaseDate.
        IconButton(onClick = { onShowDatePicker(releaseDate) }) {
            Icon(Icons.Default.DateRange, contentDescription = "Select date")
        }
    }
}
