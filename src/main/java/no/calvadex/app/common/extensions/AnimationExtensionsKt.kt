package no.calvadex.app.common.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Animates this [View]'s background tint between two [ColorInt] values.
 *
 * The animation is applied using a [ValueAnimator] with an
 * [ArgbEvaluator], and updates the view's [ColorStateList]
 * during each animation frame.
 *
 * @param colorFrom The starting color.
 * @param colorTo The ending color.
 * @param duration The duration of the animation in milliseconds.
 * @return The started [Animator] instance that can be observed or canceled.
 */
fun View.animateBackgroundTint(
    @ColorInt colorFrom: Int,
    @ColorInt colorTo: Int,
    duration: Long,
): Animator =
    ValueAnimator
        .ofObject(ArgbEvaluator(), colorFrom, colorTo)
        .apply {
            // Duration and the update listener are set before start, so the first frame already
            // applies the tint.
            this.duration = duration
            addUpdateListener { applyAnimatedTint(it) }
        }.let {
            // The animator is returned already running.
            it.start()
            it
        }

private fun View.applyAnimatedTint(animator: ValueAnimator) {
    // ArgbEvaluator yields Int colors, so this cast holds.
    val animatedColor = animator.animatedValue as Int
    backgroundTintList = ColorStateList.valueOf(animatedColor)
}

/**
 * Suspends until the animator ends. Cancelling the coroutine cancels the animator. This does not
 * start the animator.
 */
suspend fun Animator.awaitAnimationEnd(): Unit =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }

        // On cancel, Android calls onAnimationCancel before onAnimationEnd. This flag lets the end
        // callback tell a cancel apart from a normal finish.
        var isNotCancelled = true
        addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    isNotCancelled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removing the listener ensures later runs of the same animator cannot touch
                    // this continuation.
                    animation.removeListener(this)
                    // Skips the resume when the coroutine was already cancelled, which avoids
                    // resuming a finished continuation.
                    if (continuation.isActive) {
                        if (isNotCancelled) {
                            continuation.resume(Unit)
                        } else {
                            continuation.cancel()
                        }
                    }
                }
            },
        )
    }

/**
 * The callback runs on every animation end. Start, cancel and repeat events are ignored.
 */
fun LottieAnimationView.setOnAnimationEndListener(callback: () -> Unit) {
    addAnimatorListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                callback()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        },
    )
}

fun LottieAnimationView.playFromFrame(frame: Int) {
    setAnimation(frame)
    playAnimation()
}
