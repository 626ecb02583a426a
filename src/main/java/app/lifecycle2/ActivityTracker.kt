/*
 * Turns per-activity lifecycle callbacks into app-wide foreground events for one
 * ForegroundListener by counting started and resumed activities. A listener event fires only when
 * a count crosses between zero and one. The paused and stopped flags record the last reported
 * state, so the same event is not reported twice in a row.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.MainThread
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ActivityTracker(
    val callback: ForegroundListener,
) : Application.ActivityLifecycleCallbacks {
    val resumedCount = AtomicInteger(0)
    val startedCount = AtomicInteger(0)
    val paused = AtomicBoolean(true)
    val stopped = AtomicBoolean(true)

    @MainThread
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // ignore
    }

    @MainThread
    override fun onActivityDestroyed(activity: Activity) {
        // ignore
    }

    @MainThread
    override fun onActivityPaused(activity: Activity) {
        val count = resumedCount.decrementAndGet()
        if (count == 0 && !paused.getAndSet(true)) {
            callback.onPaused()
        }
    }

    @MainThread
    override fun onActivityResumed(activity: Activity) {
        val count = resumedCount.incrementAndGet()
        if (count == 1 && paused.getAndSet(false)) {
            callback.onResumed()
        }
    }

    @MainThread
    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        // ignore
    }

    @MainThread
    override fun onActivityStarted(activity: Activity) {
        val count = startedCount.incrementAndGet()
        // With activities A then B, starting B makes the count 2 and stopping A makes it 1, so no
        // event fires; only the first start after a reported stop calls onStarted.
        if (count == 1 && stopped.getAndSet(false)) {
            callback.onStarted()
        }
    }

    @MainThread
    override fun onActivityStopped(activity: Activity) {
        val count = startedCount.decrementAndGet()
        // A stop is reported only if the pause flag is already set. The stopped flag is reset
        // afterwards so the next start can fire again.
        if (count == 0 && paused.get()) {
            callback.onStopped()
            stopped.set(true)
        }
    }

    interface ForegroundListener {
        fun onStarted()

        fun onResumed()

        fun onStopped()

        fun onPaused()
    }
}
