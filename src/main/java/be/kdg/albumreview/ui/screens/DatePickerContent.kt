/*
 * Shows a Material 3 date picker bound to the given state, and the confirm button must read that
 * same state instance to get the user's choice.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

internal class DatePickerContent(
    private val datePickerState: DatePickerState,
) {
    @Composable
    operator fun invoke(
        datePickerDialogScope: ColumnScope
    ) {
        DatePicker(state = datePickerState)
    }
}
