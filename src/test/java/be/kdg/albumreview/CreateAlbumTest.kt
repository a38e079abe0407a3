/*
 * Drives the create-album form of MainActivity and checks what reaches the stub server. Each test
 * first waits for the seed albums, then opens the form from home. Valid input should be posted as
 * a 16th album and shown. A missing required field or a date that does not parse should leave the
 * server at its 15 seed albums.
 */
package be.kdg.albumreview

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import be.kdg.albumreview.model.Genre
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class CreateAlbumTest : AppTest() {
    /**
     * Scrolls the labelled node into view before returning it, because lower form fields may lie
     * outside the visible part of the form.
     */
    private fun field(label: String) = compose.onNodeWithText(label).performScrollTo()

    /**
     * Fills in the required fields; the release date is typed unless it is empty.
     */
    private fun fillIn(date: String) {
        waitForText("Abbey Road")
        clickIcon("Add Album")
        waitForText("Create album")
        compose.onNodeWithText("Title").performTextInput("Currents")
        compose.onNodeWithText("Artist").performTextInput("Tame Impala")
        // Genre opens a list of choices, and ELECTRONIC is then scrolled to and picked from it.
        click("Genre")
        field("ELECTRONIC").performClick()
        if (date.isNotEmpty()) field("Release date (yyyy-MM-dd)").performTextInput(date)
    }

    @Test
    fun createdAlbumIsPostedWithTheNextIdAndShown() {
        // Passing "" skips typing the date, so the date picker below can fill it in.
        fillIn("")
        // The picker opens on this month; its 15th is picked.
        val day = LocalDate.now().withDayOfMonth(15)
        clickIcon("Select date")
        // The picker's day cells are matched by their full US-English label, which gives weekday,
        // month name, day and year.
        click(day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)))
        click("OK")
        // LocalDate.toString gives yyyy-MM-dd, the form the date field shows once a day is picked.
        waitForText(day.toString())
        field("Custom image").performClick()
        field("Cover image").performTextInput("https://example.org/currents.png")
        field("Tags (comma-separated)").performTextInput("psychedelic, synth")
        field("Explicit lyrics").performClick()
        click("Create")
        waitForText("Album added successfully")
        // The post completes asynchronously, and waitUntil keeps idling the main looper so it can.
        // With 15 seed albums, a count of 16 means exactly one album was added.
        waitUntil { server.albums().size == 16 }
        val album = server.albums().last()
        assertEquals("16", album.id)
        // The tags text is split at commas and trimmed, which gives two entries.
        assertEquals(
            listOf("Currents", "Tame Impala", day, Genre.ELECTRONIC, "https://example.org/currents.png", listOf("psychedelic", "synth"), true),
            listOf(album.title, album.artist, album.releaseDate, album.genre, album.coverImage, album.tags, album.isExplicit)
        )
        waitUntil { viewModel().albums.value.size == 16 }
        // The snackbar lies over the Previous button until it goes.
        waitUntil { compose.onAllNodesWithText("Album added successfully").fetchSemanticsNodes().isEmpty() }
        // Previous from the first album wraps to the last one, which is where the new album was
        // appended.
        click("Previous")
        waitForText("Currents")
    }

    @Test
    fun emptyRequiredFieldsPostNothing() {
        waitForText("Abbey Road")
        clickIcon("Add Album")
        click("Create")
        waitForText("This field is required")
        // Each of the four empty required fields shows its own message.
        assertEquals(4, compose.onAllNodesWithText("This field is required").fetchSemanticsNodes().size)
        compose.onNodeWithText("Create album").assertExists()
        assertEquals(15, server.albums().size)
    }

    @Test
    fun dateThatDoesNotParsePostsNothing() {
        fillIn("17-07-2015")
        click("Create")
        waitForText("Invalid date, use yyyy-MM-dd")
        assertEquals(15, server.albums().size)
    }
}
