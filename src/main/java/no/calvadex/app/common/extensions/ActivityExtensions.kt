/*
 * Extension helpers that read Fragment arguments lazily, collect flows only while a lifecycle is
 * at least STARTED, and start an activity of a reified class T built from the caller's Context.
 * Each launcher builds an Intent for T, then may pass it through a caller lambda, add extras, set
 * new-task flags or attach an options Bundle before starting it. The finish helpers set a result
 * code and close the Activity.
 */
package no.calvadex.app.common.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Utility extension functions to provide support for lazily using fragment arguments.
inline fun <reified T> Fragment.fragmentArgument(key: String): Lazy<T> =
    lazy {
        // The value is read on first access, so arguments must already be set by then; a missing
        // key or bundle gives null, which fails the cast when T is non-nullable.
        @Suppress("UNCHECKED_CAST")
        arguments?.get(key) as T
    }

fun Fragment.viewLifecycleScope() = viewLifecycleOwner.lifecycleScope

fun <T> AppCompatActivity.observe(stateFlow: StateFlow<T>, observer: suspend (T) -> Unit) =
    lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it
        // on return, so the StateFlow's current value is delivered again after each restart.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.collect(observer)
        }
    }

fun <T> AppCompatActivity.observeEffect(sharedFlow: SharedFlow<T>, observer: suspend (T) -> Unit) =
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Values emitted while stopped are not seen here unless the SharedFlow replays them.
            sharedFlow.collect(observer)
        }
    }

// Helper extension method for start activity for result for a given type T
inline fun <reified T : Any> Fragment.launchActivityForResult(
    resultLauncher: ActivityResultLauncher<Intent>,
    bundle: Bundle? = null
) = context.run {
    // Inside run, this is the Fragment's context, and the Intent targets T.
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    resultLauncher.launch(intent)
}

fun Activity.finishWithCancel(dataIntent: Intent) {
    // The result is set before finish so the calling activity receives this code and data.
    setResult(Activity.RESULT_CANCELED, dataIntent)
    finish()
}

fun Activity.finishWithResult(dataIntent: Intent) {
    setResult(Activity.RESULT_OK, dataIntent)
    finish()
}

inline fun <reified T : Any> Activity.openActivity() = startActivity(Intent(this, T::class.java))

inline fun <reified T : Any> Activity.openActivityWithIntent(func: (intent: Intent) -> Intent) =
    startActivity(
        func(
            Intent(
                this,
                T::class.java
            )
        )
    )

inline fun <reified T : Any> Context.openActivityFromContext() =
    startActivity(Intent(this, T::class.java))

inline fun <reified T : Any> Context.openActivityFromContextWithOptions(
    bundle: Bundle? = null,
    func: (intent: Intent) -> Intent
) =
    startActivity(
        func(Intent(this, T::class.java)),
        bundle
    )

inline fun <reified T : Any> Context.openActivityNewTask(
    options: Bundle? = null,
    newTask: Boolean = false,
    extras: Bundle? = null
) =
    with(Intent(this, T::class.java)) {
        if (newTask) {
            // NEW_TASK together with CLEAR_TASK clears any existing task, so T becomes the root of
            // a fresh task.
            flags = flags or (FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        }
        extras?.let { putExtras(it) }
        // options is the activity-options Bundle for startActivity, separate from the Intent
        // extras.
        startActivity(this, options)
    }

inline fun <reified T : Any> Context.openActivityFromContextWithIntent(func: (intent: Intent) -> Intent) =
    startActivity(
        func(Intent(this, T::class.java))
    )

inline fun <reified T : Any> Fragment.startFragmentActivityWithIntent(
    options: Bundle? = null, func: (intent: Intent) -> Intent
) = startActivity(
    func(Intent(context, T::class.java)),
    options
)

inline fun <reified T : Any> Fragment.startFragmentActivityNewTask(
    options: Bundle? = null,
    newTask: Boolean = false,
    extras: Bundle? = null
) = requireActivity().let { activity ->
    with(Intent(activity, T::class.java)) {
        if (newTask) {
            flags = flags or (FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        }
        extras?.let { putExtras(it) }
        // requireActivity throws if the fragment is not attached, so this must run while it is
        // attached.
        activity.startActivity(this, options)
    }
}
