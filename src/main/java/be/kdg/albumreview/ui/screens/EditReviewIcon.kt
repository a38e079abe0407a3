/*
 * Draws the pencil icon for editing a review, tinted with the theme's primary colour in dark mode
 * and plain white otherwise.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun EditReviewIcon(darkMode: Boolean) {
    Icon(
        Icons.Default.Edit, contentDescription = "Edit Review",
        tint = if (darkMode) MaterialTheme.colorScheme.primary else Color.White
    )
}
