/*
 * Bridges the button's listener callback into a suspending wait; setProgressAndAwait sets the
 * loading state, then suspends until that callback fires.
 */
package no.calvadex.app.component.button

import kotlinx.coroutines.InternalCoroutinesApi
import no.renbeto.ds.view.buttons.LoadingState
import kotlinx.coroutines.suspendCancellableCoroutine

@OptIn(InternalCoroutinesApi::class)
suspend fun AnimatedProgressButton.awaitButtonAction(): Unit = suspendCancellableCoroutine<Unit> { continuation ->
    continuation.invokeOnCancellation {
        reset()
    }
    setListener {
        // A null token means the continuation was already resumed or cancelled, so extra callbacks
        // are ignored.
        val token = continuation.tryResume(Unit, null)
        if (token != null) {
            continuation.completeResume(token)
        }
    }
}

suspend fun AnimatedProgressButton.setProgressAndAwait(state: LoadingState) {
    this.state = state
    awaitButtonAction()
}
