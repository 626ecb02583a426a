/*
 * Hosts a full-screen Compose page whose only content is a modal back button. Pressing the button
 * finishes the activity. Finishing then plays the close animations through whichever transition
 * API fits the device's Android version.
 */
package no.calvadex.app.feature.profile.welmevik

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import no.calvadex.app.BaseActivity
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalBackButton

class WelmeVikActivity : BaseActivity() {
    override fun finish() {
        super.finish()
        // On Android 14 and later the per-activity override API is used, and the return skips the
        // older call below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit,
            )
            return
        }
        // Older devices fall back to overridePendingTransition, which takes effect only when
        // called right after finish.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                Column(modifier = Modifier.fillMaxSize()) {
                    ModalBackButton(
                        onBackClicked = { finish() },
                    )
                }
            }
        }
    }
}
