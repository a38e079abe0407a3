/*
 * UI tests of the album details: what they show, the explicit badge, delete, edit, saving after
 * server.after(), and edits with a bad date or genre. They build on AppTest, whose compose rule,
 * server and helpers such as openDetails, click, waitForText and detailsTopBarButton are used
 * throughout. After each change, the tests read the server's albums back to check what was stored.
 * The tests use top bar index 0 to go back, 1 to edit and 2 to delete.
 */
package be.kdg.albumreview

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class AlbumDetailTest : AppTest() {
    /**
     * Asserts that each text is in exactly one node; single() throws when there are none or
     * several.
     */
    private fun texts(vararg texts: String) = texts.forEach { compose.onAllNodes(hasText(it)).fetchSemanticsNodes().single() }

    @Test
    fun detailsShowTheAlbumAndItsReviews() {
        openDetails("Abbey Road", "The Beatles")
        // The album's fields and its three tags must each appear exactly once.
        texts("ROCK", "1969-09-26", "2", "classic", "milestone", "vintage")
        texts("Alice", "A timeless album that really defined a generation.", "2021-02-15", "Charlie")
        // No node carries the explicit badge text.
        assertEquals(0, compose.onAllNodesWithText("Explicit").fetchSemanticsNodes().size)
        detailsTopBarButton(0)
        waitForText("Previous")
    }

    @Test
    fun explicitAlbumShowsTheBadge() {
        waitForText("Abbey Road")
        // Two steps back from Abbey Road in the carousel reach this album.
        click("Previous")
        click("Previous")
        openDetails("To Pimp a Butterfly", "Kendrick Lamar")
        texts("Explicit")
    }

    @Test
    fun deleteInTheDetailsDeletesTheAlbumAndGoesHome() {
        // The last album, so the index home returns to lies past the end of the shorter list.
        waitForText("Abbey Road")
        click("Previous")
        openDetails("OK Computer", "Radiohead")
        detailsTopBarButton(2)
        waitForText("Album OK Computer deleted")
        // The snackbar can show before the server has the change, so the server is polled until id
        // 15 is gone.
        waitUntil { server.albums().none { it.id == "15" } }
        waitForText("Abbey Road")
    }

    @Test
    fun editSavesTheChangedAlbum() {
        openDetails("Abbey Road", "The Beatles")
        detailsTopBarButton(1)
        waitForText("Edit album")
        compose.onNodeWithText("Title").performTextReplacement("Abbey Road (Remastered)")
        // The picker opens on the album's month; day 15 of it is picked.
        clickIcon("Select date")
        click("Monday, September 15, 1969")
        click("OK")
        waitForText("1969-09-15")
        clickIcon("Save")
        waitForText("Album edited successfully")
        waitForText("Abbey Road (Remastered)")
        // A second edit opens with the saved values and keeps them.
        detailsTopBarButton(1)
        waitForText("Edit album")
        compose.onNodeWithText("Title").assert(hasText("Abbey Road (Remastered)"))
        compose.onNodeWithText("Artist").performTextReplacement("Beatles")
        clickIcon("Save")
        // Polled because the save can reach the server after the snackbar; then the title and date
        // from the first edit must still hold.
        waitUntil { server.albums().first { it.id == "1" }.artist == "Beatles" }
        val album = server.albums().first { it.id == "1" }
        assertEquals("Abbey Road (Remastered)" to LocalDate.of(1969, 9, 15), album.title to album.releaseDate)
    }

    @Test
    fun editWithTheServerDownKeepsTheAppRunning() {
        openDetails("Abbey Road", "The Beatles")
        detailsTopBarButton(1)
        waitForText("Edit album")
        compose.onNodeWithText("Title").performTextReplacement("Changed")
        // With server.after() called before saving, the success message must still show and Abbey
        // Road must stay on screen.
        server.after()
        clickIcon("Save")
        waitForText("Album edited successfully")
        compose.waitForIdle()
        waitForText("Abbey Road")
    }

    @Test
    fun invalidDateOrGenreSavesNothing() {
        openDetails("Abbey Road", "The Beatles")
        detailsTopBarButton(1)
        waitForText("Edit album")
        compose.onNodeWithText("Title").performTextReplacement("Changed")
        compose.onNodeWithText("Release date (yyyy-MM-dd)").performTextReplacement("1969-13-01")
        // The first save tries month 13; the second fixes the date but sets the genre to polka;
        // neither may be stored.
        clickIcon("Save")
        compose.onNodeWithText("Genre").performTextReplacement("polka")
        compose.onNodeWithText("Release date (yyyy-MM-dd)").performTextReplacement("1969-09-26")
        clickIcon("Save")
        // The dialog stays open and the server's title is unchanged, so both saves were refused.
        compose.onNodeWithText("Edit album").assertExists()
        assertEquals("Abbey Road", server.albums().first { it.id == "1" }.title)
    }
}
