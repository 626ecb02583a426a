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
    private val binding = LottieButtonBinding.inflate(context.getLayoutInflater(), this)
    /**
     * Last requested text, shown again by reset after an animation.
     */
    private var savedText: CharSequence = ""
    private var animationMode = AnimationMode.AnimationEnabled
    private var currentState: ButtonState = ButtonState.Default
    /**
     * While true, clicks are ignored and a running animation is not restarted.
     */
    private var animating = false
    /**
     * Latest requested state; currentState catches up to it when an animation ends.
     */
    private var targetState: ButtonState = ButtonState.Default
    private var pendingHideRunnable: Runnable? = null
    private var stateListener: ((ButtonState) -> Unit)? = null
    init {
        if (attrs != null) {
            readAttributes(context, attrs)
        }
        binding.progressButtonLottieAnimationView.P0(0)
        binding.progressButtonLottieAnimationView.isInvisible = true
        binding.progressButtonLottieAnimationView.setOnAnimationEndListener {
            onAnimationComplete()
        }
    }

    private fun cancelPendingHide() {
        val runnable = pendingHideRunnable ?: return
        // handler is null while detached, so nothing is removed or posted then.
        handler?.removeCallbacks(runnable)
    }

    // Notifies the listener of the final state after a short delay
    private fun scheduleHide(state: ButtonState) {
        // Only one delayed notification may be pending at a time.
        cancelPendingHide()
        animating = false
        pendingHideRunnable =
            Runnable {
                animating = false
                stateListener?.invoke(state)
            }.also {
                // Fires after 2000 ms.
                handler?.postDelayed(it, TimeUnit.SECONDS.toMillis(2))
            }
    }

    private fun announceState(state: ButtonState) {
        val message =
            when (state) {
                ButtonState.Default -> null
                ButtonState.Loading -> context.getString(R.string.loading)
                ButtonState.Error -> null
                ButtonState.Success -> null
            }

        message?.let { msg ->
            binding.actionButton.announceForAccessibility(msg)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so the listener is not called for a detached view.
        cancelPendingHide()
        binding.progressButtonLottieAnimationView.T()
        super.onDetachedFromWindow()
    }

    private fun onAnimationComplete() {
        Timber.a("Animation complete $currentState")
        // Loading replays until a new target arrives. For example, Loading then Success: on
        // completion the success animation plays, currentState becomes Success, and the next
        // completion notifies the listener.
        when (currentState) {
            ButtonState.Default -> Unit
            ButtonState.Loading -> resumeAnimation()
            ButtonState.Error -> notifyError()
            ButtonState.Success -> notifySuccess()
        }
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
            // The finally block recycles the TypedArray even if setting the text throws.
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
        // While animating, the text is only saved and is applied on reset.
        if (currentState == ButtonState.Default) {
            binding.actionButton.text = buttonText
        } else {
            Timber
                .k("Attempted to set text '$buttonText' while button is animated. Text will be set on reset")
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Clicks are handled by the inner button, so it must follow the enabled state.
        binding.actionButton.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun setListener(listener: (ButtonState) -> Unit) {
        stateListener = listener
    }

    private fun showStaticProgress(state: ButtonState) {
        animating = true
        val iconResource =
            when (state) {
                // A resource of 0 clears the image.
                ButtonState.Default -> 0
                ButtonState.Loading -> R.drawable.ic_loading
                ButtonState.Error -> R.drawable.ic_error
                ButtonState.Success -> R.drawable.ic_success
            }

        binding.progressButtonStaticProgressImageView.setImageResource(iconResource)
        binding.actionButton.setText("")
        binding.progressButtonStaticProgressImageView.isVisible = state != ButtonState.Default

        // Only terminal states notify the listener. Loading keeps animating true, which blocks
        // clicks.
        if (state == ButtonState.Error || state == ButtonState.Success) {
            scheduleHide(state)
        }
    }

    private fun playLottie(state: ButtonState) {
        // The same state is already running, so it is not restarted from the start.
        if (currentState == targetState && animating) {
            binding.progressButtonLottieAnimationView.S()
            return
        }
        animating = true
        binding.actionButton.setText("")
        binding.progressButtonLottieAnimationView.isVisible = true
        val animationRes =
            when (state) {
                // Default shares the loading animation resource.
                ButtonState.Default, ButtonState.Loading -> R.raw.loading_animation
                ButtonState.Error -> R.raw.error_animation
                ButtonState.Success -> R.raw.success_animation
            }
        binding.progressButtonLottieAnimationView.playFromFrame(animationRes)
    }

    private fun notifyError() {
        animating = false
        stateListener?.invoke(ButtonState.Error)
    }

    private fun resumeAnimation() {
        playLottie(targetState)
    }

    private fun notifySuccess() {
        animating = false
        stateListener?.invoke(ButtonState.Success)
    }

    fun setIcon(iconRes: Int) {
        // Icons apply only in Default; any other state clears the icon.
        if (currentState == ButtonState.Default) {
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
                    .a("Button is currently animating, ignoring click event")
            }
        }
    }

    var state: ButtonState
        get() = currentState
        set(value) {
            val previousState = currentState
            // An equal state is a no-op, so there is no repeated announcement or animation.
            if (value == currentState) {
                Timber.a(
                    "Ignoring state change $value as it was the same as the current $previousState",
                )
                return
            }
            announceState(value)
            Timber
                .a("State changing to $value from $previousState")
            targetState = value
            if (value != ButtonState.Default) {
                binding.actionButton.icon = null
                // The system animation setting may have changed since the last state
                val animationMode =
                    if (context.areAnimationsEnabled()) {
                        AnimationMode.AnimationEnabled
                    } else {
                        AnimationMode.Static
                    }
                // Switching modes resets first, so views left over from the other mode are hidden.
                if (animationMode != this.animationMode) {
                    this.animationMode = animationMode
                    reset()
                }
                if (this.animationMode == AnimationMode.AnimationEnabled) {
                    // While animating, only targetState changes; onAnimationComplete picks it up.
                    if (!animating) {
                        Timber
                            .a("State $value causing start of animation")
                        currentState = value
                        playLottie(value)
                    }
                } else {
                    Timber
                        .a("Setting $value with static progress")
                    currentState = value
                    showStaticProgress(value)
                }
            } else {
                reset()
            }
        }

    fun reset() {
        Timber.a("Resetting button")
        cancelPendingHide()
        // Both states return to Default together.
        currentState = ButtonState.Default.also { targetState = it }
        binding.progressButtonLottieAnimationView.isInvisible = true
        binding.actionButton.text = savedText
        binding.progressButtonStaticProgressImageView.isVisible = false
        animating = false
    }

    fun clearListener() {
        stateListener = null
    }
}
