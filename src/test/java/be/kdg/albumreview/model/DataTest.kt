/*
 * Checks the local seed lookups: reviews match only the exact album id, so "01" finds none. The
 * seed holds 15 albums and 10 reviews.
 */
package be.kdg.albumreview.model

import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest {
    @Test
    fun reviewsAreLookedUpByExactAlbumId() {
        assertEquals(listOf("Alice", "Charlie"), getReviewsForAlbum("1").map { it.reviewer })
        assertEquals(2, getNumberOfReviewsForAlbum("1"))
        assertEquals(emptyList<Review>(), getReviewsForAlbum("99"))
        assertEquals(0, getNumberOfReviewsForAlbum("01"))
        assertEquals(15 to 10, getAllAlbums().size to getAllReviews().size)
    }
}
