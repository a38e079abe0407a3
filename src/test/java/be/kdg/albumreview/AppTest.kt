package be.kdg.albumreview

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.robolectric.Shadows.shadowOf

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

    /**
     * Runs the main looper's pending tasks while waiting, so the app's network calls go on resuming
     * when the condition reads no screen.
     */
    fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    fun viewModel() = ViewModelProvider(compose.activity)[AlbumViewModel::class.java]

    /**
     * Clicks the node, after scrolling it into view when it lies in a scrolling container.
     */
    fun tap(matcher: SemanticsMatcher) {
        val node = compose.onNode(matcher)
        if (compose.onAllNodes(matcher and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) {
            node.performScrollTo()
        }
        node.performClick()
    }

    fun click(text: String) = tap(hasText(text))

    fun clickIcon(description: String) = tap(hasContentDescription(description))

    /**
     * Taps the home card of the album with this title and waits for its details.
     */
    fun openDetails(title: String, artist: String) {
        waitForText(title)
        click(title)
        waitForText(artist)
    }

    /**
     * The details top bar's buttons, which carry no text: back (0), edit (1) and delete (2). They are
     * the last clickable nodes, after the screen's content.
     */
    fun detailsTopBarButton(index: Int) {
        val count = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size
        compose.onAllNodes(hasClickAction())[count - 3 + index].performClick()
    }
}

/**
 * Covers are not fetched from the internet; they stay empty.
 */
fun offlineImages() {
    val offline = OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build()
    Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).okHttpClient(offline).build())
}
