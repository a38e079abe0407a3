package be.kdg.albumreview

import org.junit.Test

class StartTest : AppTest() {
    /**
     * The start loads albums and reviews from the server; the home card shows the first album.
     */
    @Test
    fun startShowsTheFirstServedAlbumWithItsReviewCount() {
        waitForText("Abbey Road")
        waitForText("2 reviews")
    }
}
