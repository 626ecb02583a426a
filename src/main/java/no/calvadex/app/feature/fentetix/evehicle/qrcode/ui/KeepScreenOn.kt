package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

/**
 * Keeps the screen turned on while this Composable is in the composition and turns
 * the flag off again when it leaves.
 */
@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    // Keyed on Unit, so the flag is set once on entry and not on every recomposition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true

        onDispose {
            view.keepScreenOn = false
        }
    }
}
