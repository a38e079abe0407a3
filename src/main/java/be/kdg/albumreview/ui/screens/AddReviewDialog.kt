/*
 * Holds the name, rating and text in remembered state, seeded once from the arguments, so later
 * changes to username or to the existing values do not reset a dialog already shown. The slider
 * edits the rating and the stars show it. The save button checks the fields and hands them to
 * onAddReview; it does not close the dialog, which is left to the caller.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import be.kdg.albumreview.R
import kotlin.math.roundToInt

/**
 * Asks for a reviewer's name, a rating in half stars from 0 to 5 and a text. It adds a review, or
 * edits one when existingReviewText is given. Nothing is sent while the name or the text is empty.
 */
@Composable
fun AddReviewDialog(
    onAddReview: (String, Double, String) -> Unit,
    onDismiss: () -> Unit,
    username: String,
    existingReviewText: String = "",
    existingRating: Float = 0f
) {
    val name = remember { mutableStateOf(username) }
    // Starts at existingRating, which defaults to 0 for a new review.
    val rating = remember { mutableStateOf(existingRating) }
    val text = remember { mutableStateOf(existingReviewText) }
    // Errors show only once saving has been tried.
    val tried = remember { mutableStateOf(false) }
    // Read here because stringResource can only be called during composition, not inside the click
    // handler.
    val required = stringResource(R.string.field_required)

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(if (existingReviewText.isEmpty()) R.string.add_review else R.string.edit_review)) },
        text = {
            Column {
                DialogTextField(name, R.string.reviewer_label, required.takeIf { tried.value && name.value.isBlank() })
                StarRating(rating.value)
                // steps = 9 gives 11 stops, 0 to 5 in halves; the handler also snaps each value,
                // e.g. 3.3 becomes round(6.6) = 7, then 7 / 2 = 3.5.
                Slider(
                    value = rating.value,
                    onValueChange = { rating.value = (it * 2).roundToInt() / 2f },
                    valueRange = 0f..5f,
                    steps = 9
                )
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    label = { Text(stringResource(R.string.review_label)) },
                    isError = tried.value && text.value.isBlank(),
                    supportingText = if (tried.value && text.value.isBlank()) { { Text(required) } } else null,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                tried.value = true
                if (name.value.isNotBlank() && text.value.isNotBlank()) {
                    // Blank checks use isNotBlank, so a text of only spaces is refused; the rating
                    // goes out as a Double.
                    onAddReview(name.value, rating.value.toDouble(), text.value)
                }
            }) { Text(stringResource(R.string.save_button)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel_button)) }
        }
    )
}
