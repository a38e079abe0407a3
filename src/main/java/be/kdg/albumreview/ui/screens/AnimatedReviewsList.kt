/*
 * Wraps the reviews list for use inside an animated visibility block, passing everything through
 * to ReviewsVerticalList, with handleEditReview becoming its onEditReview.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import be.kdg.albumreview.model.Review

@Composable
fun AnimatedVisibilityScope.animatedReviewsList(
    reviews: List<Review>,
    onDeleteReview: (Review) -> Unit,
    handleEditReview: (Review) -> Unit,
            darkMode: Boolean
) {
    ReviewsVerticalList(
        reviews = reviews,
        onDeleteReview = onDeleteReview,
        onEditReview = handleEditReview,
        darkMode = darkMode
    )
}
