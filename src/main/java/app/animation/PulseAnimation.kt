/*
 * Wraps one infinitely repeating animator and turns each frame's animated fraction into two
 * doubles for listeners. A listener is removed through the handle that addValueListener returns,
 * and start launches the animator only once.
 */
package app.animation

import android.animation.ValueAnimator

class PulseAnimation {
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0.1f, 0.9f).apply {
        duration = 2_600
        repeatCount = ValueAnimator.INFINITE
    }

    /** Returns the registered listener, which removeValueListener takes to stop it. */
    fun addValueListener(
        onNewValues: (Double, Double) -> Unit
    ): ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener {
            // The values come from animatedFraction, not the animated value, so a fraction of 0.5
            // gives 32.5 and 0.5.
            onNewValues.invoke(
                (15 + 35 * (it.animatedFraction.toDouble())),
                (1 - it.animatedFraction.toDouble())
            )
        }.also { animator.addUpdateListener(it) }

    fun removeValueListener(listener: ValueAnimator.AnimatorUpdateListener) {
        animator.removeUpdateListener(listener)
    }

    fun stop() {
        animator.end()
    }

    fun start() {
        if (!animator.isStarted)
            animator.start()
    }
}
