package no.calvadex.app.feature.fentetix.common.camera

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

/**
 * This state allows access to the [CameraShutterEffect]'s state.
 */
public class CameraShutterEffectState {
    /**
     * The current state of this effect.
     */
    public var isShown: Boolean by mutableStateOf(false)
        /**
         * Changed only through show() and hide().
         */
        private set

    /**
     * Calling this during the fade snaps back to the flash color and starts the fade again.
     */
    public fun show() {
        isShown = true
    }

    public fun hide() {
        isShown = false
    }

    public companion object {
        /**
         * The default [Saver] implementation for [CameraShutterEffectState].
         */
        public val Saver: Saver<CameraShutterEffectState, *> = Saver(
            save = { it.isShown },
            // The effect is always restored in its hidden state.
            restore = { CameraShutterEffectState() }
        )
    }
}
