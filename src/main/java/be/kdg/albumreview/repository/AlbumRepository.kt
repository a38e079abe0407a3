/*
 * Suspending album operations to list, add, update and delete; add and update return an Album.
 */
package be.kdg.albumreview.repository

import be.kdg.albumreview.model.Album

interface AlbumRepository {
    suspend fun getAlbums(): List<Album>
    suspend fun addAlbum(album: Album):Album
    suspend fun updateAlbum(album: Album):Album
    suspend fun deleteAlbum(albumId: String)
}
