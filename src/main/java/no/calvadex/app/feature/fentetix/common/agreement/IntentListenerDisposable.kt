/*
 * Removes an activity's new-intent listener when the DisposableEffect that added it ends. It
 * passes the same Consumer instance that was registered.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import android.content.Intent
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.util.Consumer
import no.calvadex.app.BaseActivity

internal class IntentListenerDisposable(
    private val activity: BaseActivity,
    private val listener: Consumer<Intent>,
) : DisposableEffectResult {
    override fun dispose() {
        activity.removeOnNewIntentListener(listener)
    }
}
