/*
 * Builds the app's Material 3 theme from two colour schemes and a bundled font family. Both
 * schemes share the green accent and differ in background, surface and text colours.
 * GrooveReviewTheme picks a scheme from its flag, which defaults to the system setting. It derives
 * five text styles with the custom font and wraps the content in a MaterialTheme.
 */
package be.kdg.albumreview.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import be.kdg.albumreview.R

val CustomGreen = Color(0xFF26C662)
val CustomBlack = Color(0xFF141416)     // dark thema
val CustomLighterBlack = Color(0xFF1D1D1F) // dark thema
val CustomGray = Color(0xFFA2A2A4)
val White = Color(0xFFFFFFFF)           // light thema
val LightGray = Color(0xFFE0E0E0)       // light theme

/**
 * Text on green uses the near-black background colour, and roles not listed keep darkColorScheme
 * defaults.
 */
val GrooveDarkColors = darkColorScheme(
    primary = CustomGreen,
    onPrimary = CustomBlack,
    secondary = CustomGreen,
    onSecondary = CustomBlack,
    onSecondaryContainer = CustomGray,
    background = CustomBlack,
    onBackground = White,
    surface = CustomLighterBlack,
    onSurface = White
)

/**
 * Mirrors the dark scheme with white and black swapped and a light gray surface.
 */
val GrooveLightColors = lightColorScheme(
    primary = CustomGreen,
    onPrimary = White,
    secondary = CustomGreen,
    onSecondary = White,
    onSecondaryContainer = CustomGray,
    background = White,
    onBackground = CustomBlack,
    surface = LightGray,
    onSurface = CustomBlack
)

val HKnovaBoldRounded = FontFamily(
    Font(R.font.hk_nova_bold_r) // Voorgedefinieerde font
)

@Composable
fun GrooveReviewTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) GrooveDarkColors else GrooveLightColors

    // These copies read the typography already active above this call, so only the font family
    // changes.
    val headlineSmallHKnovaBold = MaterialTheme.typography.headlineSmall.copy(fontFamily = HKnovaBoldRounded)
    val headlineMediumHKnovaBold = MaterialTheme.typography.headlineMedium.copy(fontFamily = HKnovaBoldRounded)
    val titleLargeHKnovaBold = MaterialTheme.typography.titleLarge.copy(fontFamily = HKnovaBoldRounded)
    val bodyMediumHKnovaBold = MaterialTheme.typography.bodyMedium.copy(fontFamily = HKnovaBoldRounded)
    val bodySmallHKnovaBold = MaterialTheme.typography.bodySmall.copy(fontFamily = HKnovaBoldRounded)

    // Only these five roles get the custom font, and every other role keeps its Material default.
    val GrooveTypography = Typography(
        headlineMedium = headlineMediumHKnovaBold,
        headlineSmall = headlineSmallHKnovaBold,
        titleLarge = titleLargeHKnovaBold,
        bodyMedium = bodyMediumHKnovaBold,
        bodySmall = bodySmallHKnovaBold
    )

    MaterialTheme(
        colorScheme = colors,
        typography = GrooveTypography,
        content = content
    )
}
