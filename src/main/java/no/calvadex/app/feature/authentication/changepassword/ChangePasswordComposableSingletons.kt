/*
 * Holds one ready-made composable lambda that draws ChangePasswordContent in a fixed start state:
 * blank passwords and errors, all three fields hidden and the button at LoadingState.Default.
 */
package no.calvadex.app.feature.authentication.changepassword

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.buttons.LoadingState

/**
 * As an object, it creates the lambda once and shares it with every caller, so each use renders
 * the same state.
 */
object ChangePasswordComposableSingletons {
    // Content with empty fields and no-op callbacks
    val composableLambda =
        @Composable
        {
            // Every value here is a literal and every callback ignores its input, so typing or
            // toggling visibility never changes what is shown.
            ChangePasswordContent(
                newPassword = "",
                newPasswordError = "",
                oldPassword = "",
                oldPasswordError = "",
                progressButtonState = LoadingState.Default,
                repeatedPassword = "",
                repeatedPasswordError = "",
                isNewPasswordVisible = false,
                isOldPasswordVisible = false,
                isRepeatedPasswordVisible = false,
                handleProgressButtonAnimationEnd = {},
                onComplete = {},
                onNewPasswordEntered = {},
                onOldPasswordEntered = {},
                onRepeatedPasswordEntered = {},
                toggleNewPasswordVisibility = {},
                toggleOldPasswordVisibility = {},
                toggleRepeatedPasswordVisibility = {},
            )
        }
}
