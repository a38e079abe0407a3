/*
 * Covers adding, editing, deleting and folding the reviews on an album's details screen. It checks
 * both the UI messages and the stub server's review list, which starts with 10 seed reviews. Abbey
 * Road, album "1", starts with Alice's review among its two. The helpers wait with the looper
 * idling, so network results from the view model can land.
 */
package be.kdg.albumreview

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ReviewsTest : AppTest() {
    /**
     * Waits until no node shows this text at all, for example after a delete or a fold.
     */
    private fun gone(text: String) = waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /**
     * The edit (0) or delete (1) button on the card of this reviewer's review.
     */
    private fun reviewButton(reviewer: String, index: Int) =
        compose.onNodeWithText(reviewer).onParent().onChildren().filter(hasClickAction())[index].performScrollTo().performClick()

    @Test
    fun addedReviewIsPostedAndShown() {
        openDetails("Abbey Road", "The Beatles")
        clickIcon("Add Review")
        waitForText("Add review")
        // Replacement rather than input, because the Name field may already hold text.
        compose.onNodeWithText("Name").performTextReplacement("Zoe")
        // The rating slider is the only node with a SetProgress action, so the test sets 4.5
        // directly instead of dragging.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(4.5f) }
        compose.onNodeWithText("Review").performTextInput("Still fresh.")
        click("Save")
        waitForText("Review added successfully")
        // A count of 11 means exactly one review was added to the 10 seed reviews.
        waitUntil { server.reviews().size == 11 }
        val review = server.reviews().last()
        // The expected values are the next id "11", Abbey Road's album id "1", today's date and
        // the rating as a Double.
        assertEquals(
            listOf("11", "1", "Zoe", "Still fresh.", LocalDate.now(), 4.5),
            listOf(review.id, review.albumId, review.reviewer, review.reviewText, review.reviewDate, review.rating)
        )
        waitForText("Zoe")
        // The "3" is Abbey Road's review count, which rises from 2 to 3.
        waitForText("3")
    }

    @Test
    fun editedReviewIsPutAndShown() {
        openDetails("Abbey Road", "The Beatles")
        reviewButton("Alice", 0)
        waitForText("Edit review")
        // The Name field matches both its label and the prefilled reviewer.
        compose.onNode(hasSetTextAction() and hasText("Name") and hasText("Alice")).assertExists()
        compose.onNode(hasSetTextAction() and hasText("A timeless album that really defined a generation."))
            .performTextReplacement("Still timeless.")
        click("Save")
        waitForText("Review by Alice on Abbey Road edited")
        waitForText("Still timeless.")
        val review = server.reviews().first { it.id == "1" }
        // The rating stays 5.0, because only the text was edited.
        assertEquals("Still timeless." to 5.0, review.reviewText to review.rating)
    }

    @Test
    fun deletedReviewLeavesTheServerAndTheList() {
        openDetails("Abbey Road", "The Beatles")
        // Index 1 is the delete button on Alice's card.
        reviewButton("Alice", 1)
        waitForText("Review by Alice on Abbey Road deleted")
        gone("Alice")
        assertFalse(server.reviews().any { it.id == "1" })
    }

    @Test
    fun emptyNameOrTextSendsNothing() {
        openDetails("Abbey Road", "The Beatles")
        clickIcon("Add Review")
        // With both the name and the review text empty, two required-field messages appear and
        // nothing is posted.
        compose.onNodeWithText("Name").performTextReplacement("")
        click("Save")
        waitForText("This field is required")
        assertEquals(2, compose.onAllNodesWithText("This field is required").fetchSemanticsNodes().size)
        assertEquals(10, server.reviews().size)
    }

    @Test
    fun reviewsFoldShutAndOpen() {
        openDetails("Abbey Road", "The Beatles")
        waitForText("Alice")
        // The icon's description changes to Show Reviews once the list is folded.
        clickIcon("Hide Reviews")
        gone("Alice")
        clickIcon("Show Reviews")
        waitForText("Alice")
    }
}
