/*
 * Each screen object carries its navigation route, and Details fills in its albumId placeholder.
 */
package be.kdg.albumreview.ui.screens

sealed class Screen(val route: String) {
    object Home : Screen("home")
    object Details : Screen("details/{albumId}") {
        fun createRoute(albumId: String) = "details/$albumId"
    }
    object Settings : Screen("settings")
}
