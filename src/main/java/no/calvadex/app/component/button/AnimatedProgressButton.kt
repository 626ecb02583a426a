/*
 * Shows a button whose label gives way to a loading, error or success indicator: a Lottie
 * animation when system animations are on, a static icon otherwise. Callers drive it through the
 * state property. Each animation end either loops Loading or, once the target has moved on, plays
 * the next animation and finally reports Error or Success to the listener. Static Error and
 * Success are reported after two seconds instead. Clicks are ignored while animating.
 */
package no.calvadex.app.component.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import app.ui.binding.LottieButtonBinding
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState
import no.calvadex.app.common.extensions.areAnimationsEnabled
import no.calvadex.app.common.extensions.getLayoutInflater
import no.calvadex.app.common.extensions.playFromFrame
import no.calvadex.app.common.extensions.setOnAnimationEndListener
import timber.log.Timber
import java.util.concurrent.TimeUnit

class AnimatedProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LottieButtonBinding.inflateInto(context.getLayoutInflater(), this)
    /**
     * Holds the last text requested by callers; animation blanks the label, so reset restores it
     * from here.
     */
    private var savedText: CharSequence = ""
    private var animationMode = AnimationMode.AnimationEnabled
    private var currentState: LoadingState = LoadingState.Default
    /**
     * True while an indicator is shown; it blocks clicks and keeps the state setter from
     * interrupting a running animation.
     */
    private var animating = false
    /**
     * Holds the latest requested state; the animation-end callback promotes it to currentState, so
     * a change made mid-animation takes effect when that playback ends.
     */
    private var targetState: LoadingState = LoadingState.Default
    private var pendingHideRunnable: Runnable? = null
    private var stateListener: ((LoadingState) -> Unit)? = null
    init {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        // With no repeats, every playback ends and fires the end listener, which is what advances
        // the state machine.
        binding.animationView.repeatCount = 0
        binding.animationView.isInvisible = true
        binding.animationView.setOnAnimationEndListener {
            onAnimationComplete()
        }
    }

    private fun cancelPendingHide() {
        // There is nothing to cancel until scheduleHide has run once.
        val runnable = pendingHideRunnable ?: return
        handler?.removeCallbacks(runnable)
    }

    // Notifies the listener of the final state after a short delay
    private fun scheduleHide(state: LoadingState) {
        cancelPendingHide()
        animating = false
        pendingHideRunnable =
            Runnable {
                animating = false
                stateListener?.invoke(state)
            }.also {
                // handler is null while the view is detached, in which case nothing is posted and
                // the listener is not called.
                handler?.postDelayed(it, TimeUnit.SECONDS.toMillis(2))
            }
    }

    private fun announceState(state: LoadingState) {
        val message =
            when (state) {
                LoadingState.Default -> null
                LoadingState.Loading -> context.getString(R.string.loading)
                LoadingState.Error -> null
                LoadingState.Success -> null
            }

        message?.let { msg ->
            binding.actionButton.announceForAccessibility(msg)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the delayed notification and the animation so neither callback runs on a detached
        // view.
        cancelPendingHide()
        binding.animationView.cancelAnimation()
        super.onDetachedFromWindow()
    }

    private fun onAnimationComplete() {
        Timber.d("Animation complete $currentState")
        // Branches on the state that just finished playing, not the one requested.
        when (currentState) {
            LoadingState.Default -> Unit
            LoadingState.Loading -> resumeAnimation()
            LoadingState.Error -> notifyError()
            LoadingState.Success -> notifySuccess()
        }
        // Assigned after the branch, so playLottie inside resumeAnimation still compares the old
        // currentState with targetState: equal replays the loading loop, different switches to the
        // target's animation. For example, while Loading plays and Success is requested, this end
        // plays the success animation and sets Success; the next end calls notifySuccess.
        currentState = targetState
    }

    private fun readAttributes(
        context: Context,
        attributeSet: AttributeSet,
    ) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AnimatedProgressButton,
            0,
            0,
        ).apply {
            try {
                val text = getString(R.styleable.AnimatedProgressButton_text) ?: ""
                this@AnimatedProgressButton.text = text
            } finally {
                recycle()
            }
        }
    }

    var text: CharSequence
        get() = binding.actionButton.text
        set(value) = setButtonText(value)

    private fun setButtonText(buttonText: CharSequence) {
        savedText = buttonText
        // Outside Default the label is blank for the indicator, so the new text only shows after
        // reset.
        if (currentState == LoadingState.Default) {
            binding.actionButton.text = buttonText
        } else {
            Timber
                .i("Attempted to set text '$buttonText' while button is animated. Text will be set on reset")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setListener(listener: (LoadingState) -> Unit) {
        stateListener = listener
    }

    private fun showStaticProgress(state: LoadingState) {
        animating = true
        val iconResource =
            when (state) {
                LoadingState.Default -> 0
                LoadingState.Loading -> R.drawable.ic_loading
                LoadingState.Error -> R.drawable.ic_error
                LoadingState.Success -> R.drawable.ic_success
            }

        binding.iconImage.setImageResource(iconResource)
        binding.actionButton.setText("")
        binding.iconImage.isVisible = state != LoadingState.Default

        // Loading stays on screen until the state changes; only the terminal states are reported,
        // after the delay.
        if (state == LoadingState.Error || state == LoadingState.Success) {
            scheduleHide(state)
        }
    }

    private fun playLottie(state: LoadingState) {
        // If the same state is already playing, the current animation is simply played again,
        // which is how the Loading loop repeats.
        if (currentState == targetState && animating) {
            binding.animationView.playAnimation()
            return
        }
        animating = true
        binding.actionButton.setText("")
        binding.animationView.isVisible = true
        val animationRes =
            when (state) {
                LoadingState.Default, LoadingState.Loading -> R.raw.loading_animation
                LoadingState.Error -> R.raw.error_animation
                LoadingState.Success -> R.raw.success_animation
            }
        binding.animationView.playFromFrame(animationRes)
    }

    private fun notifyError() {
        animating = false
        stateListener?.invoke(LoadingState.Error)
    }

    private fun resumeAnimation() {
        playLottie(targetState)
    }

    private fun notifySuccess() {
        animating = false
        stateListener?.invoke(LoadingState.Success)
    }

    fun setIcon(iconRes: Int) {
        // Ignored outside Default, since the state setter clears the icon for any other state.
        if (currentState == LoadingState.Default) {
            binding.actionButton.icon = ContextCompat.getDrawable(context, iconRes)
            binding.actionButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        }
    }

    fun setOnClickCallback(callback: () -> Unit) {
        binding.actionButton.setOnClickListener {
            if (!animating) {
                callback()
            } else {
                Timber
                    .d("Button is currently animating, ignoring click event")
            }
        }
    }

    var state: LoadingState
        get() = currentState
        set(value) {
            val previousState = currentState
            // Repeating the current state does nothing, so announcements and playback are not
            // restarted.
            if (value == currentState) {
                Timber.d(
                    "Ignoring state change $value as it was the same as the current $previousState",
                )
                return
            }
            announceState(value)
            Timber
                .d("State changing to $value from $previousState")
            targetState = value
            if (value != LoadingState.Default) {
                binding.actionButton.icon = null
                // The system animation setting may have changed since the last state
                val animationMode =
                    if (context.areAnimationsEnabled()) {
                        AnimationMode.AnimationEnabled
                    } else {
                        AnimationMode.Static
                    }
                // A mode change resets first, which clears animating and currentState so the new
                // state starts fresh in the new mode.
                if (animationMode != this.animationMode) {
                    this.animationMode = animationMode
                    reset()
                }
                if (this.animationMode == AnimationMode.AnimationEnabled) {
                    // While an animation runs only targetState changes; onAnimationComplete picks
                    // it up when the current playback ends.
                    if (!animating) {
                        Timber
                            .d("State $value causing start of animation")
                        currentState = value
                        playLottie(value)
                    }
                } else {
                    Timber
                        .d("Setting $value with static progress")
                    // Static mode has no end callback, so currentState is set at once.
                    currentState = value
                    showStaticProgress(value)
                }
            } else {
                // Default never animates; it goes straight back to the label.
                reset()
            }
        }

    fun reset() {
        Timber.d("Resetting button")
        cancelPendingHide()
        // Both current and target go to Default, so the next non-Default state counts as a change.
        currentState = LoadingState.Default.also { targetState = it }
        binding.animationView.isInvisible = true
        binding.actionButton.text = savedText
        binding.iconImage.isVisible = false
        animating = false
    }

    fun clearListener() {
        stateListener = null
    }
}
