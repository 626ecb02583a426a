/*
 * attachTo starts an endless alpha animation on a view, and stop cancels it and clears the held
 * animator.
 */
package skeleton

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/** Pulses a placeholder view's alpha while content loads. */
class SkeletonAnimator(@Suppress("UNUSED_PARAMETER") context: Context) {
    private var animator: ObjectAnimator? = null

    fun attachTo(view: View) {
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 800L
            // With INFINITE and REVERSE, alpha goes from 1 to 0.4 in 800 ms, then back to 1 in the
            // next 800 ms, and repeats until stop.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
    }
}
