package be.kdg.albumreview.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import be.kdg.albumreview.ui.theme.CustomGreen

// Composable for the custom dismiss button in the Date Picker Dialog
private class DatePickerDismissButton(
    private val showDatePicker: MutableState<Boolean>
)  {
    /**
     * This only closes the dialog. The holder keeps its previous date.
     */
    @Composable
    operator fun invoke()  {
        // Custom dismiss button implementation
        Button(
            onClick = {
                // Hide the date picker
                showDatePicker.value = false
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = CustomGreen
            )
        ) {
        }
    }
}
