/*
 * Shows stop-place accessibility details in a full-screen activity, with the data taken from the
 * intent that launched it. The activity reads two extras: a parcelable
 * StopPlaceDataForAccessibilityInfo and a serializable AccessibilitySource. It passes both to
 * StopPlaceAccessibilityNavigation inside TetTheme. When the navigation calls its close callback,
 * the activity finishes. Either value is null if the intent has no extras, lacks the key, or holds
 * a value of another type.
 */
package no.calvadex.app.feature.travel.details.accessibility.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import no.calvadex.app.BaseActivity
import no.calvadex.app.feature.travel.details.accessibility.AccessibilitySource
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityNavigation
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.renbeto.ds.themes.TetTheme

class StopAccessibilityInfoActivity : BaseActivity() {
    /**
     * Each value is read from the intent once, on first access during the first composition, and
     * kept for the activity's lifetime. Later changes to the intent are not read again.
     */
    private val accessibilityInfo by lazy { readInfoExtra(this) }
    private val accessibilitySource by lazy { readSourceExtra(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ActivityContent(this)
        }
    }

    @Composable
    private fun ActivityContent(activity: StopAccessibilityInfoActivity) {
        TetTheme {
            InfoContent(activity)
        }
    }

    @Composable
    private fun InfoContent(activity: StopAccessibilityInfoActivity) {
        StopPlaceAccessibilityNavigation(
            activity.accessibilityInfo,
            activity.accessibilitySource
        ) {
            // Closing from the navigation finishes the whole activity.
            closeScreen(activity)
        }
    }

    companion object {
        /**
         * Callers must store the extras under these exact keys, because the readers below look
         * them up by these constants.
         */
        const val INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY =
            "INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY"
        const val INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE =
            "INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE"

        private fun closeScreen(activity: StopAccessibilityInfoActivity) {
            activity.finish()
        }

        private fun readSourceExtra(activity: StopAccessibilityInfoActivity): AccessibilitySource? {
            return activity.intent?.extras?.let {
                // API 33 and later use the type-checked getter. Older versions use the deprecated
                // untyped getter with a safe cast, so a value of the wrong type gives null rather
                // than throwing.
                val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE,
                        AccessibilitySource::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (it.getSerializable(INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY_SOURCE) as? AccessibilitySource)
                }

                serializable
            }
        }

        private fun readInfoExtra(activity: StopAccessibilityInfoActivity): StopPlaceDataForAccessibilityInfo? {
            return activity.intent?.extras?.let {
                // Follows the same API-level split as readSourceExtra, for the parcelable extra.
                val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY,
                        StopPlaceDataForAccessibilityInfo::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    (it.getParcelable(INTENT_EXTRA_STOP_PLACE_ACCESSIBILITY) as? StopPlaceDataForAccessibilityInfo)
                }

                parcelable
            }
        }
    }
}
