package no.calvadex.app.feature.payment.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import no.calvadex.lib.data.common.Outcome

/**
 * Response keys/values for Fragment Result API communication between child and parent fragments.
 */
public const val requestKey = "payment_fragment_result"
/**
 * Both keys share one string: it names the result channel and the bundle entry.
 */
public const val resultKey = "payment_fragment_result"

/**
 * Sends an error result to the parent fragment.
 *
 * @param errorMessage error message string for the failure
 */
public fun Fragment.setErrorResult(errorMessage: String) {
    setFragmentResult(requestKey, bundleOf(resultKey to errorMessage))
}

/**
 * Observes success or error results from child fragments.
 *
 * The listener receives a success Outcome when the result carries no error message,
 * or an error Outcome containing the message otherwise.
 *
 * @param listener called with the Outcome when a child fragment reports completion
 */
public fun setResultListener(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    listener: (Outcome<Unit>) -> Unit
) {
    // Results reach the listener only while lifecycleOwner is at least STARTED. A newer result for
    // the same key replaces one still pending.
    fragmentManager.setFragmentResultListener(requestKey, lifecycleOwner) { key, bundle -> onResultReceived(listener, key, bundle) }
}

private fun onResultReceived(listener: (Outcome<Unit>) -> Unit, key: String, bundle: Bundle) {
        // A missing entry means success. Any string, even an empty one, is reported as an error.
        val errorMessage = bundle.getString(resultKey)
        val result = if (errorMessage == null) {
            Outcome.successUnit()
        } else {
            Outcome.Error(errorMessage)
        }

        listener(result)
}

/**
 * Sends an empty result, which listeners receive as success.
 */
public fun Fragment.clearResult() {
    // The empty bundle has no resultKey entry, so listeners receive success.
    setFragmentResult(requestKey, bundleOf())
}
