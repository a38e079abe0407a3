/*
 * Declares the application class, which Hilt injects through its generated base class.
 */
package be.kdg.albumreview

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class GrooveReviewApplication : Hilt_GrooveReviewApplication()
