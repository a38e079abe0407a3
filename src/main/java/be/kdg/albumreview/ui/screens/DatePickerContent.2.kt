package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

// Composable for the Date Picker Dialog content
private class DatePickerContent(private val datePickerState: DatePickerState)  {
    /**
     * The picker shares its state with the confirm button, which reads the chosen date from it.
     */
    @Composable
    operator fun ColumnScope.invoke()  {
        // Date Picker inside the dialog
        DatePicker(
            state = datePickerState,
        )
    }
}
