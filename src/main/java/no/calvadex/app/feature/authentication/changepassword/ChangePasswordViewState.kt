/*
 * Holds in one immutable value both the change-password fields to render and the callbacks those
 * fields fire.
 */
package no.calvadex.app.feature.authentication.changepassword

import no.renbeto.ds.view.buttons.LoadingState

/**
 * Callbacks have no defaults and must always be passed. Data-class equality also compares the
 * lambda fields, so two states with the same text but different callback instances are not equal.
 */
data class ChangePasswordViewState(
    val handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
    val newPassword: String = "",
    val newPasswordError: String = "",
    val oldPassword: String = "",
    val oldPasswordError: String = "",
    val onComplete: () -> Unit,
    val onNewPasswordEntered: (String) -> Unit,
    val onOldPasswordEntered: (String) -> Unit,
    val onRepeatedPasswordEntered: (String) -> Unit,
    val progressButtonState: LoadingState = LoadingState.Default,
    val repeatedPassword: String = "",
    val repeatedPasswordError: String = "",
    val showNewPassword: Boolean = false,
    val showOldPassword: Boolean = false,
    val showRepeatedPassword: Boolean = false,
    val toggleNewPasswordVisibility: (Boolean) -> Unit,
    val toggleOldPasswordVisibility: (Boolean) -> Unit,
    val toggleRepeatedPasswordVisibility: (Boolean) -> Unit,
)
