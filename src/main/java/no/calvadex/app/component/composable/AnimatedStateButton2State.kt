/*
 * Holds two Compose states for a loading button: currentState is the requested state, and
 * targetState is the state reported back through setTargetState. setAndAwaitState sets
 * currentState, then suspends until targetState equals the same value. If that doesn't happen
 * before the timeout, it throws TimeoutCancellationException.
 */
package no.calvadex.app.component.composable

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import no.renbeto.ds.view.buttons.LoadingState

data class AnimatedStateButton2State(
    private val initialState: LoadingState = LoadingState.Default
) {

    val currentState: State<LoadingState> get() = _currentState

    private val _currentState = mutableStateOf(initialState)

    val targetState: State<LoadingState> get() = _targetState

    private val _targetState = mutableStateOf(initialState)

    fun isInState(state: LoadingState): Boolean = _targetState.value == state && _currentState.value == state

    suspend fun setAndAwaitState(state: LoadingState, timeout: Duration = 2000.milliseconds) {
        // Returns at once if this state was already requested, even when targetState has not
        // caught up.
        if (_currentState.value == state) return
        _currentState.value = state
        withTimeout(timeout) {
            // snapshotFlow emits the current value first, so an already matching target returns
            // immediately.
            snapshotFlow { targetState.value }.first { it == state }
        }
    }

    fun setTargetState(state: LoadingState) {
        _targetState.value = state
    }
}
