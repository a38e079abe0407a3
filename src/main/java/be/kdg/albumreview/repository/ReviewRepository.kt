/*
 * Suspending review operations to list all or by album id, add, update and delete; add and update
 * return a Review.
 */
package be.kdg.albumreview.repository

import be.kdg.albumreview.model.Review

interface ReviewRepository {
    suspend fun getReviews(): List<Review>
    suspend fun addReview(review: Review):Review
    suspend fun getReviewsByAlbumId(albumId: String): List<Review>
    suspend fun updateReview(review: Review):Review
    suspend fun deleteReview(reviewId: String)
}
