/*
 * Uses the data provider that AppModule builds, with no UI, against the stub server. One album is
 * added, renamed and deleted, and then a review is added. Each step is checked through the
 * provider and again through the server's own JSON.
 */
package be.kdg.albumreview.model

import be.kdg.albumreview.StubServer
import be.kdg.albumreview.di.AppModule
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test

class DataProviderTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun roundTripAgainstTheServer() = runBlocking {
        val provider = AppModule.provideDataProvider(AppModule.provideApiService())
        assertEquals(15, provider.getAllAlbums().size)
        assertEquals(15, provider.getMaxAlbumId())

        // The id "x" is not kept: the added album comes back with id "16", one above the seed
        // maximum of 15.
        val added = provider.addAlbum(Album("x", "Currents", "Tame Impala", LocalDate.of(2015, 7, 17), Genre.ELECTRONIC, null, listOf("psychedelic"), false))
        assertEquals("16", added.id)
        assertEquals(added, server.albums().last())
        assertEquals(16, provider.getMaxAlbumId())

        provider.updateAlbum(added.copy(title = "Currents (Deluxe)"))
        assertEquals("Currents (Deluxe)", server.albums().first { it.id == "16" }.title)

        provider.deleteAlbum("16")
        assertFalse(server.albums().any { it.id == "16" })
        // After the delete the maximum id falls back to 15.
        assertEquals(15, provider.getMaxAlbumId())

        assertEquals(10, provider.getAllReviews().size)
        // The review points at album "16", which was deleted above, and it is still stored as
        // sent.
        val review = Review("11", "16", "Zoe", "Fine.", LocalDate.of(2024, 1, 2), 3.5)
        assertEquals(review, provider.addReview(review))
        assertEquals(review, server.reviews().last())
    }
}
