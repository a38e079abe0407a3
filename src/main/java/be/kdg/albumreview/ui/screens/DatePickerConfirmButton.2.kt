package be.kdg.albumreview.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import be.kdg.albumreview.ui.theme.customGreen
import java.time.LocalDate

// Composable for the custom confirm button in the Date Picker Dialog
private class DatePickerConfirmButton(
    private val datePickerState: DatePickerState,
    private val datePickerStateHolder: MutableState<MutableState<String>?>,
    private val showDatePicker: MutableState<Boolean>
)  {
    /**
     * Dividing the millis by 86,400,000 gives whole days since the epoch, so 172,800,000 becomes
     * 1970-01-03. With no selection or a null holder nothing is written, but the dialog still
     * closes.
     */
    @Composable
    operator fun invoke()  {
        // Custom confirm button implementation
        Button(
            onClick = {
                val selectedDateMillis = datePickerState.selectedDateMillis
                val selectedDate =
                    // Convert date from milliseconds to LocalDate
                    selectedDateMillis?.let { LocalDate.ofEpochDay(it / (24 * 60 * 60 * 1000)).toString() }
                // Set the selected date to the state holder
                selectedDate?.let { datePickerStateHolder.value?.value = it }
                // Hide the date picker
                showDatePicker.value = false
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = customGreen
            )
        ) {
        }
    }
}
