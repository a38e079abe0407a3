package be.kdg.albumreview

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import coil.Coil
import coil.ImageLoader
import java.io.IOException
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs MainActivity against a stub server that starts from the seed data for every test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = StubServer()
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server)
        .around(object : ExternalResource() {
            override fun before() = offlineImages()
        })
        .around(compose)

    fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String) = waitFor(hasText(text))

    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) { condition() }

    fun viewModel() = ViewModelProvider(compose.activity)[AlbumViewModel::class.java]

    fun click(text: String) = compose.onNodeWithText(text).performClick()

    fun clickIcon(description: String) = compose.onNodeWithContentDescription(description).performClick()

    /**
     * Taps the home card of the album with this title and waits for its details.
     */
    fun openDetails(title: String, artist: String) {
        waitForText(title)
        click(title)
        waitForText(artist)
    }

    /**
     * The details top bar's buttons, which carry no text: back, edit and delete.
     */
    fun detailsTopBarButton(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()
}

/**
 * Covers are not fetched from the internet; they stay empty.
 */
fun offlineImages() {
    val offline = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
    Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).okHttpClient(offline).build())
}
