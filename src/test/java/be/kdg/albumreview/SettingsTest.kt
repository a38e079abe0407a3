/*
 * Checks the settings screen: opening it from home and going back, the dark mode switch, the
 * language choice and the username. Each choice is checked on screen, and then after restart
 * relaunches MainActivity, which must show the kept value. The "darkMode" and "language" entries
 * are also read directly from the "settings" preferences.
 */
package be.kdg.albumreview

import android.content.Context
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {
    private fun openSettings() {
        waitForText("Previous")
        clickIcon("Settings")
        waitForText("Settings")
    }

    /**
     * Reads the same "settings" preferences file, in private mode, that the assertions below
     * check.
     */
    private fun settings() = compose.activity.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Closes the activity and starts a new one, which reads what was kept.
     */
    private fun restart(): ActivityScenario<MainActivity> {
        // The rule's activity is closed first, so the relaunched one is the only MainActivity; use
        // closes the returned scenario at the end of each block.
        compose.activityRule.scenario.close()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    @Test
    fun settingsOpenFromHomeAndBackReturns() {
        openSettings()
        clickIcon("Back")
        waitForText("Previous")
    }

    @Test
    fun darkModeIsSwitchedOnAndKept() {
        openSettings()
        // The dark mode switch is the only toggleable node on the settings screen.
        compose.onNode(isToggleable()).performClick()
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(settings().getBoolean("darkMode", false))
        restart().use {
            openSettings()
            compose.onNode(isToggleable()).assertIsOn()
        }
    }

    @Test
    fun dutchIsChosenAndKept() {
        openSettings()
        // Tapping the current language opens the list of languages.
        click("English")
        click("Nederlands")
        // The settings title changes to Dutch at once, without a restart.
        waitForText("Instellingen")
        assertEquals("nl", settings().getString("language", null))
        restart().use {
            // Vorige is the Dutch Previous, which shows that home came up in Dutch after the
            // restart.
            waitForText("Vorige")
        }
    }

    @Test
    fun savedUsernameComesBackAndFillsInTheReviewer() {
        openSettings()
        compose.onNodeWithText("Your name").performTextReplacement("Zoe")
        click("Save")
        waitForText("Changes saved")
        restart().use {
            openSettings()
            waitFor(hasSetTextAction() and hasText("Zoe"))
            clickIcon("Back")
            openDetails("Abbey Road", "The Beatles")
            clickIcon("Add Review")
            // The saved username prefills the Name field of a new review.
            waitFor(hasSetTextAction() and hasText("Name") and hasText("Zoe"))
        }
    }
}
