/*
 * Renders the settings panel as a stateless form: every shown value comes in as a parameter, and
 * every user action goes back out through a callback. The only state held here is whether the
 * language menu is open. The dark mode switch reports changes straight away. A language pick calls
 * onLanguageChange and then onSaveLanguage with the same code. Username edits go to
 * onUsernameChange on each keystroke but are only saved when the save button calls onSaveUsername.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.R
import be.kdg.albumreview.ui.theme.CustomGreen
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded

/**
 * Content of the settings card: dark mode switch, language selection and username editing.
 */
@Composable
internal fun ColumnScope.SettingsScreenColumnContent(
    username: String,
    onUsernameChange: (String) -> Unit,
    onSaveUsername: () -> Unit,
    darkMode: Boolean,
    onDarkModeChange: (Boolean) -> Unit,
    language: String,
    onLanguageChange: (String) -> Unit,
    onSaveLanguage: (String) -> Unit
) {
    // Children are centred horizontally by default, so the user label later overrides this with
    // align(Start) to sit flush left.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ── Dark Mode toggle row ──
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the label take all width the switch does not need, which pushes the
            // switch to the far edge even though the row arrangement is Start.
            Text(
                text = stringResource(R.string.settings_dark_mode),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = HKnovaBoldRounded
                ),
                modifier = Modifier.weight(1f)
            )
            // The switch is controlled: it shows darkMode and only changes position once the
            // caller passes back the new value it received through onDarkModeChange.
            Switch(
                checked = darkMode,
                onCheckedChange = onDarkModeChange
            )
        }

        Spacer(Modifier.height(16.dp))

        // ── Language row ──
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same weight(1f) pushes the language button to the far edge of the row.
            Text(
                text = stringResource(R.string.settings_language),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = HKnovaBoldRounded
                ),
                modifier = Modifier.weight(1f)
            )
            // Language selection uses a DropdownMenu inside a Box so the menu
            // anchors directly under the button.
            var expanded by remember { mutableStateOf(false) }
            Box(
                contentAlignment = Alignment.TopStart // anchor point for DropdownMenu
            ) {
                // Clicking only opens the menu; no language callback fires until an item is
                // picked.
                Button(
                    onClick = { expanded = true }
                ) {
                    // Falls back to the raw code when it has no entry, so "nl" shows "Nederlands"
                    // while an unlisted code such as "fr" shows "fr".
                    val languageDisplay = languageOptions[language] ?: language
                    Text(languageDisplay)
                }
                // Dismissing by tapping outside closes the menu without calling either language
                // callback.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // The menu lists entries in this fixed order, using the same codes that
                    // languageOptions is keyed by.
                    val languages = listOf("en", "nl")
                    // Picking the language that is already selected still calls both callbacks.
                    languages.forEach { lang ->
                        DropdownMenuItem(
                            text = { Text(languageOptions[lang] ?: lang) },
                            onClick = {
                                onLanguageChange(lang)
                                expanded = false
                                onSaveLanguage(lang)
                            }
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(24.dp))

        // ── User label ──
        Text(
            text = stringResource(R.string.settings_user_label),
            modifier = Modifier.align(Alignment.Start),
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = HKnovaBoldRounded
            )
        )
        Spacer(Modifier.height(8.dp))
        // The field is controlled by username: each edit sends the whole new text to
        // onUsernameChange. Text only appears if the caller feeds it back in. singleLine keeps the
        // entered text on one line.
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChange,
            singleLine = true,
            label = { Text(stringResource(R.string.settings_user_hint)) },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(16.dp))
        // onSaveUsername takes no argument, so the caller must save from its own state, kept
        // current through onUsernameChange. The button is always enabled, even when the username
        // is empty.
        Button(
            onClick = onSaveUsername,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = CustomGreen
            )
        ) {
            Text(
                stringResource(R.string.save_button),
                style = MaterialTheme.typography.labelLarge.copy(
                    fontFamily = HKnovaBoldRounded,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * The languages the app has texts for, by code, with the name each is shown under.
 */
internal val languageOptions = mapOf("en" to "English", "nl" to "Nederlands")
