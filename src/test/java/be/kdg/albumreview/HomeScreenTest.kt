/*
 * Exercises home-screen browsing over the seed albums. Previous and Next wrap at both ends, and
 * the card opens the album's details. Returning from details keeps the chosen album, and the
 * top-bar delete removes the album shown.
 */
package be.kdg.albumreview

import org.junit.Assert.assertEquals
import org.junit.Test

class HomeScreenTest : AppTest() {
    @Test
    fun previousAndNextWrapAround() {
        waitForText("Abbey Road")
        click("Previous")
        // Previous from the first seed album wraps to the last.
        waitForText("OK Computer")
        click("Next")
        waitForText("Abbey Road")
        click("Next")
        waitForText("Led Zeppelin IV")
    }

    @Test
    fun tappingTheCardOpensTheAlbumsDetails() {
        openDetails("Abbey Road", "The Beatles")
    }

    @Test
    fun returningHomeKeepsTheChosenAlbum() {
        waitForText("Abbey Road")
        click("Next")
        openDetails("Led Zeppelin IV", "Led Zeppelin")
        // Index 0 is the details back button.
        detailsTopBarButton(0)
        waitForText("Led Zeppelin IV")
        click("Next")
        waitForText("The Dark Side of the Moon")
    }

    @Test
    fun deleteInTheTopBarDeletesTheSelectedAlbum() {
        waitForText("Abbey Road")
        clickIcon("Delete Album")
        waitForText("Album Abbey Road deleted")
        waitForText("Led Zeppelin IV")
        // Id "1" is Abbey Road, the album that was shown.
        waitUntil { server.albums().none { it.id == "1" } }
        assertEquals(14, server.albums().size)
    }
}
