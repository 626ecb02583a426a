/*
 * Shows the new concepts Compose navigation graph inside the app theme and adds custom window
 * animations when the screen closes. The Compose host's back callback calls onBackPressed, so
 * in-app back and system back both use the same transition logic. Every call to finish applies the
 * close animation. An optional slide animation is added after back only when the launching intent
 * asks for it.
 */
package no.calvadex.app.feature.recruitment.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.AppResources
import no.calvadex.app.BaseActivity
import no.renbeto.ds.themes.TetTheme

/**
 * Hosts the new concepts navigation and plays the exit transition on finish and on back navigation.
 */
class NewConceptsActivity : BaseActivity() {

    companion object {
        /**
         * Callers put this boolean in the launch intent; if it is missing, the flag reads as
         * false.
         */
        const val IS_SLIDE_TRANSITION_NEEDED_EXTRA = "isSlideTransitionNeeded"
    }

    /**
     * Lazy so the intent is read only on first use, not while the activity is still being built.
     */
    private val isSlideTransitionNeeded: Boolean by lazy {
        intent.getBooleanExtra(IS_SLIDE_TRANSITION_NEEDED_EXTRA, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                // onNavigateBack sends Compose-side back requests through onBackPressed, so they
                // get the same animations as system back.
                NewConceptsNavHost(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(TetTheme.colors.background.secondary),
                    navController = rememberNavController(),
                    onNavigateBack = { onBackPressed() },
                )
            }
        }
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so the close animation applies to whatever path ends the
        // activity.
        overridePendingTransition(
            AppResources.AttrIds.close_enter,
            AppResources.AttrIds.close_exit,
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed(), so when the flag is true the back animations are
        // set last.
        if (isSlideTransitionNeeded) {
            // API 34 and newer use overrideActivityTransition with the close type; older versions
            // fall back to the deprecated call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    OVERRIDE_TRANSITION_CLOSE,
                    AppResources.AttrIds.back_enter,
                    AppResources.AttrIds.back_exit,
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(
                    AppResources.AttrIds.back_enter,
                    AppResources.AttrIds.back_exit,
                )
            }
        }
    }
}
