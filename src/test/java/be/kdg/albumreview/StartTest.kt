package be.kdg.albumreview

import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startShowsTheFirstServedAlbum() {
        waitForText("Abbey Road")
    }
}
