/*
 * Confirms a date picker selection: on click it turns the picker's selected epoch milliseconds
 * into an ISO yyyy-MM-dd string, stores it in the target text state and closes the dialog. The
 * secondary constructor reads the holder only once, when the button is built, so an existing
 * button does not see a later change to the holder.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import be.kdg.albumreview.ui.theme.CustomGreen
import java.time.LocalDate
import kotlin.jvm.internal.Ref

internal class DatePickerConfirmButton(
    private val datePickerState: DatePickerState,
    private val releaseDate: Ref.ObjectRef<MutableState<String>>,
    private val showDatePicker: MutableState<Boolean>,
) {
    /**
     * Confirms into the field that datePickerStateHolder points at. With a null holder nothing is
     * written, but the dialog still closes.
     */
    constructor(
        datePickerState: DatePickerState,
        datePickerStateHolder: MutableState<MutableState<String>?>,
        showDatePicker: MutableState<Boolean>,
    ) : this(
        datePickerState,
        Ref.ObjectRef<MutableState<String>>().apply { element = datePickerStateHolder.value ?: mutableStateOf("") },
        showDatePicker
    )

    @Composable
    operator fun invoke() {
        // Dividing by 86,400,000 ms per day gives the epoch day. For example, 86,400,000 ms
        // becomes day 1, and LocalDate.toString formats that as 1970-01-02.
        Button(
            onClick = {
                val selectedDate = datePickerState.selectedDateMillis
                    ?.let { millis ->
                        LocalDate
                            .ofEpochDay(
                                millis / (24 * 60 * 60 * 1000)
                            )
                            .toString()
                    }
                if (selectedDate != null) {
                    // With no date selected the field keeps its old value, but the dialog is still
                    // dismissed.
                    releaseDate.element.value = selectedDate
                }
                showDatePicker.value = false
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = CustomGreen
            ),
            content = { Text(text = "OK") }
        )
    }
}
