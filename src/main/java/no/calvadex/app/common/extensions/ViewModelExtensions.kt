package no.calvadex.app.common.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collection continues until the returned Job is cancelled or the ViewModel is cleared.
 */
fun <T> ViewModel.observe(
    flow: Flow<T>,
    observer: suspend (T) -> Unit
): Job =
    viewModelScope.launch {
        flow.collect {
            observer(it)
        }
    }

/**
 * Helper extension function that runs [block] after [delayMillis] in the [viewModelScope].
 * It is cancelled when the [ViewModel] is cleared.
 */
fun ViewModel.withDelay(
    delayMillis: Long = 250,
    block: () -> Unit
) = viewModelScope.launch {
    delay(delayMillis)
    block()
}

/**
 * Helper extension function that runs an action and ignores further calls until the delay has passed.
 * Useful for scenarios where you want to prevent an action from being executed multiple times in quick succession.
 *
 * @param delayMillis The delay in milliseconds before the action can be executed again.
 * @param action The action to be executed.
 * @return A function that runs the action unless it already ran within the delay.
 */
fun ViewModel.withDelayAfterAction(
    delayMillis: Long = 10000,
    action: () -> Unit
): () -> Unit {
    // job stays non-null from the first call until delayMillis after action returns, so calls in
    // between are dropped.
    var job: Job? = null
    // Each returned function has its own job, so separate withDelayAfterAction results do not
    // block each other.
    return {
        if (job == null) {
            job =
                viewModelScope.launch {
                    action()
                    delay(delayMillis)
                    job = null
                }
        }
    }
}
