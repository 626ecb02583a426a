/*
 * Reacts to app-wide start and stop events by calling j_2.a or j_2.b with the held context, the
 * instance name and the logger, each only when b0_2.G() returns true. Resume and pause are
 * ignored.
 */
package app.lifecycle2

import android.content.Context
import androidx.work.b0_2
import com.datadog.android.core.internal.utils.j_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class LifecycleCallback(
    appContext: Context,
    val instanceName: String,
    private val internalLogger: com.datadog.android.api.a_2,
) : ActivityTracker.ForegroundListener {
    /**
     * Held weakly, so once the context has been collected the start and stop handlers do nothing.
     */
    val contextRef: Reference<Context> = WeakReference(appContext)


    override fun onStarted() {
        contextRef.get()?.let {
            if (b0_2.G()) {
                j_2.a(context = it, instanceName, internalLogger)
            }
        }
    }

    override fun onResumed() {
        /* Unused callback */
    }

    override fun onStopped() {
        contextRef.get()?.let {
            if (b0_2.G()) {
                j_2.b(context = it, instanceName, internalLogger)
            }
        }
    }

    override fun onPaused() {
        /* Unused callback */
    }
}
