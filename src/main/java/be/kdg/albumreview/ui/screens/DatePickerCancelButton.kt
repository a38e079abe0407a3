/*
 * A callable class that draws the date picker's green Cancel button. It holds the picker's
 * visibility state, and when it is invoked during composition, a click on the button sets that
 * state to false.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import be.kdg.albumreview.ui.theme.CustomGreen

internal class DatePickerCancelButton(
    private val showDatePicker: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Only hides the picker and leaves releaseDate as it was.
        Button(
            onClick = remember {
                {
                    // The click lambda is remembered once, with the showDatePicker this instance
                    // holds.
                    showDatePicker.value = false
                }
            },
            colors = ButtonDefaults.buttonColors(CustomGreen),
            content = { Text(text = "Cancel") }
        )
    }
}
