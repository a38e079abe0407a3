/*
 * Implements review storage on the injected ApiService. Add picks the next numeric id from a fresh
 * fetch. Reviews for one album are found by fetching every review and filtering in the app, not by
 * a server query.
 */
package be.kdg.albumreview.repository

import be.kdg.albumreview.model.Review
import be.kdg.albumreview.network.ApiService
import javax.inject.Inject

class NetworkReviewRepository @Inject constructor(
    private val api: ApiService
): ReviewRepository{

    override suspend fun getReviews(): List<Review> {
        return api.getReviews()
    }

    override suspend fun addReview(review: Review):Review {
        val currentReviews = api.getReviews()
        // Next id is the highest numeric id plus one, or 1 when there is none
        val nextId = (currentReviews.mapNotNull { it.id.toIntOrNull() }.maxOrNull() ?: 0) + 1
        // Any id the caller set is replaced; with no numeric ids present the review gets id "1".
        val reviewWithId = review.copy(id=nextId.toString())
        return api.createReview(reviewWithId)

    }

    override suspend fun getReviewsByAlbumId(albumId: String): List<Review> {
        val allReviews = api.getReviews()
        // Uses an exact string match on albumId; no match gives an empty list.
        return allReviews.filter { it.albumId == albumId }

    }

    override suspend fun updateReview(review: Review):Review {
        return api.updateReview(review.id, review)

    }

    override suspend fun deleteReview(reviewId: String) {
        api.deleteReview(reviewId)

    }
}
