/*
 * Passes edited text on only once it has stopped changing for the debounce period. The wait runs
 * in the lifecycle's coroutine scope, so a pending callback is dropped when that lifecycle is
 * destroyed.
 */
package no.calvadex.app.common.architecture

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifecycleAwareDebouncingTextListener(
    lifecycle: Lifecycle,
    private val debounceMillis: Long = 500,
    private val onDebouncingQueryTextChange: (String) -> Unit,
) : TextWatcher {

    private val lifecycleScope = lifecycle.coroutineScope

    private var debounceJob: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling the pending wait on every change means that typing three letters 200 ms apart
        // with 500 ms debounce fires once, 500 ms after the last letter.
        debounceJob?.cancel()

        debounceJob = lifecycleScope.launch {
            s?.let {
                delay(debounceMillis)
                onDebouncingQueryTextChange(s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
