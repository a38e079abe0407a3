/*
 * Implements album storage by passing each call to the injected ApiService. Only adding does extra
 * work: it fetches the whole album list first to pick a new id, then sends the create call.
 */
package be.kdg.albumreview.repository

import be.kdg.albumreview.model.Album
import be.kdg.albumreview.network.ApiService
import javax.inject.Inject

class NetworkAlbumRepository @Inject constructor(
    private val api: ApiService
): AlbumRepository {
    override suspend fun getAlbums(): List<Album> {
        return api.getAlbums()
    }

    override suspend fun addAlbum(album: Album):Album {
        // Every add fetches all albums; ids "2", "7" and "abc" give next id 8, because ids that
        // are not numbers are skipped.
        val currentAlbums = api.getAlbums()
        // Next id is the highest numeric id plus one, or 1 when there is none
        val nextId = (currentAlbums.mapNotNull { it.id.toIntOrNull() }.maxOrNull() ?: 0) + 1
        val albumWithId = album.copy(id = nextId.toString())
        return api.createAlbum(albumWithId)

    }

    override suspend fun updateAlbum(album: Album):Album {
        return api.updateAlbum(album.id, album)

    }

    override suspend fun deleteAlbum(albumId: String) {
        api.deleteAlbum(albumId)

    }
}
