/*
 * Lays out the heading of the reviews section, with the title on the left and an add button and a
 * show/hide toggle at the right edge. The add button opens nothing itself: it only sets the shared
 * showAddReviewDialog state, so whichever composable reads that state shows the dialog. Folding
 * the list is left to the caller through onToggleReviews, while showReviews only picks the arrow.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.kdg.albumreview.R
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded

@Composable
fun ReviewsHeaderRow(
    onToggleReviews: () -> Unit,
    showAddReviewDialog: MutableState<Boolean>,
    showReviews: Boolean,
) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.reviews_title),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge.copy(
                fontFamily = HKnovaBoldRounded
            ),
        )

        // Taking all leftover width with weight 1f pushes both buttons to the far right; weight
        // can be used here because the Spacer sits inside the Row's scope.
        Spacer(modifier = Modifier.weight(1f))

        // This button only ever sets the flag to true, never back to false.
        IconButton(onClick = { showAddReviewDialog.value = true }) {
            Icon(Icons.Default.Add, contentDescription = "Add Review")
        }

        IconButton(onClick = onToggleReviews) {
            ReviewsToggleIcon(showReviews)
        }
    }
}

/**
 * An up arrow while the reviews show, a down arrow while they are folded.
 */
@Composable
fun ReviewsToggleIcon(showReviews: Boolean) {
    Icon(
        imageVector = if (showReviews) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
        contentDescription = if (showReviews) "Hide Reviews" else "Show Reviews"
    )
}
