/*
 * Gives callers suspend functions for reading and changing albums and reviews by passing each
 * request to the injected ApiService on Dispatchers.IO, so the calling coroutine is not blocked
 * during network work. Only addAlbum does more than pass the request on, because it assigns the
 * new album's id itself.
 */
package be.kdg.albumreview.model

import be.kdg.albumreview.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A class which provides access to the album and review data
 * Delegates all data storage/access logic to the ApiService
 */
class DataProvider @Inject constructor(
    private val api: ApiService
) {
    suspend fun getAllAlbums(): List<Album> =
        withContext(Dispatchers.IO) { api.getAlbums() }

    /**
     * Ids that do not parse as integers are skipped, and 0 is returned when none parse; for
     * example, ids "3", "x" and "7" give 7.
     */
    suspend fun getMaxAlbumId(): Int =
        getAllAlbums().mapNotNull { it.id.toIntOrNull() }.maxOrNull() ?: 0

    suspend fun addAlbum(album: Album): Album = withContext(Dispatchers.IO) {
        // Any id the caller set is replaced by one more than the largest numeric id fetched from
        // the API, or "1" if there is none; for example, ids "2" and "5" give "6".
        val nextId = api.getAlbums()
            .mapNotNull { it.id.toIntOrNull() }
            .maxOrNull()
            ?.plus(1)
            ?.toString()
            ?: "1"
        api.createAlbum(
            Album(
                nextId,
                album.title,
                album.artist,
                album.releaseDate,
                album.genre,
                album.coverImage,
                album.tags,
                album.isExplicit
            )
        )
    }

    suspend fun updateAlbum(album: Album): Album =
        withContext(Dispatchers.IO) { api.updateAlbum(album.id, album) }

    suspend fun deleteAlbum(albumId: String) {
        withContext(Dispatchers.IO) { api.deleteAlbum(albumId) }
    }

    suspend fun getAllReviews(): List<Review> =
        withContext(Dispatchers.IO) { api.getReviews() }

    suspend fun addReview(review: Review): Review =
        withContext(Dispatchers.IO) { api.createReview(review) }
}
