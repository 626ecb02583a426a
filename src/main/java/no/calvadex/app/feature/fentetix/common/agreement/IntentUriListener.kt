/*
 * Passes the data Uri of each new intent an activity receives to a callback while a composable is
 * active. observeIntentUri starts a DisposableEffect that adds a listener, and the returned
 * IntentListenerDisposable removes that listener when the effect ends.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.util.Consumer
import no.calvadex.app.BaseActivity

@Composable
fun observeIntentUri(
    activity: BaseActivity,
    key: Any? = Unit,
    callback: (Uri) -> Unit,
) {
    // A changed key disposes the old listener and registers a new one. The callback is captured at
    // registration, so a new lambda with an unchanged key is not used.
    DisposableEffect(key1 = key) {
        registerIntentListener(activity = activity, callback = callback, scope = this)
    }
}

private fun registerIntentListener(
    activity: BaseActivity,
    callback: (Uri) -> Unit,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val listener = Consumer<Intent> { intent ->
        dispatchIntentUri(callback = callback, intent = intent)
    }
    activity.addOnNewIntentListener(listener)

    return IntentListenerDisposable(activity = activity, listener = listener)
}

private fun dispatchIntentUri(
    callback: (Uri) -> Unit,
    intent: Intent,
) {
    // Intents without data are ignored.
    intent.data?.let(callback)
}
