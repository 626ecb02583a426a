/*
 * Drives a change-password screen by keeping the three password inputs, their visibility flags,
 * error texts and the progress button state in one StateFlow, and by sending one-off effects such
 * as finishing or showing an error through a SharedFlow. The initial state holds references to
 * this class's handlers, so the screen calls back into it for every input. On submit the new
 * password is checked locally, then a token is fetched from the repository with the old password
 * and used to update the password, and that pair is retried when the session has expired. When a
 * button animation ends, the screen reports it back so the button can be reset or the screen
 * closed.
 */
package no.calvadex.app.feature.authentication.changepassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.user.EditTokenResult
import no.calvadex.lib.data.user.PasswordChangeResult2
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import no.renbeto.ds.view.buttons.LoadingState
import app.profile.ChangeInfoType
import app.profile.trackChangeInformationClicked

internal class ChangePasswordViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
) : ViewModel() {

    /**
     * Decoded from the navigation route stored in the saved state handle; its phoneNumber supplies
     * editToken below.
     */
    private val navArgs: ProfileRoute.ChangePassword = savedStateHandle.toRoute<ProfileRoute.ChangePassword>()

    /**
     * Passed as the first argument to getAgreementDetails and as the phoneNumber argument to
     * verifyEmail, and fixed for the life of this view model.
     */
    private val editToken: String = navArgs.phoneNumber
    /**
     * Created without replay, so an effect emitted while nothing collects is dropped and reaches
     * only a screen that is collecting at that moment.
     */
    private val viewEffectsFlow = MutableSharedFlow<ChangePasswordEffect>()
    private val uiStateFlow = MutableStateFlow(createInitialState())

    val viewEffects: SharedFlow<ChangePasswordEffect>
        get() = viewEffectsFlow

    val uiState: StateFlow<ChangePasswordViewState>
        get() = uiStateFlow

    companion object {
        const val MIN_PASSWORD_LENGTH = 6
        const val MIN_SEGMENT_COUNT = 3
    }

    /**
     * Emits inside viewModelScope so callers that cannot suspend can use it, and a pending emit is
     * cancelled with the view model.
     */
    fun sendViewEffect(viewEffect: ChangePasswordEffect) {
        viewModelScope.launch {
            viewEffectsFlow.emit(viewEffect)
        }
    }

    /**
     * Success resets the button and asks the screen to finish, Error only resets it so the user
     * can submit again, and any other state is ignored.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Success -> {
                setButtonState(LoadingState.Default)
                viewModelScope.launch {
                    sendViewEffect(ChangePasswordEffect.Finish)
                }
            }

            LoadingState.Error -> setButtonState(LoadingState.Default)
            else -> {}
        }
    }

    /**
     * Unlike the field errors, this resets the button straight to Default and shows the text as an
     * effect; a null message falls back to the generic error text.
     */
    fun showErrorDialog(message: String?) {
        setButtonState(LoadingState.Default)
        val text = message ?: resourceProvider.getString(AppResources.StringIds.genericErrorMessage)
        sendViewEffect(ChangePasswordEffect.ShowError(text))
    }

    fun changePassword() {
        setButtonState(LoadingState.Loading)
        // The values are read once here, so edits made while the request runs do not change what
        // is sent.
        val oldPassword = uiStateFlow.value.oldPassword
        val newPassword = uiStateFlow.value.newPassword
        val repeatedPassword = uiStateFlow.value.repeatedPassword

        // Checks run in order and the first failure wins; for example a new password of "abc"
        // fails this first check and its message goes under the new password field before the two
        // entries are compared.
        if (!isPasswordValid(newPassword)) {
            showConfirmError(resourceProvider.getString(AppResources.StringIds.stringId2131820760))
            return
        } else if (newPassword != repeatedPassword) {
            showConfirmError(resourceProvider.getString(AppResources.StringIds.stringId2131820757))
            return
        } else if (!(isPasswordLengthValid(newPassword) && isPasswordLengthValid(repeatedPassword))) {
            showNewPasswordError(
                resourceProvider.getString(AppResources.StringIds.stringId2131821850),
            )
            return
        }

        viewModelScope.launch {
            // Retries up to three times while the update reports false
            val result = retry(
                3,
                condition = retryIf { succeeded: Boolean -> !succeeded },
            ) {
                getEditTokenThenUpdatePassword(oldPassword, newPassword)
            }
            // Reached only when every attempt returned false, which happens only on a
            // session-expired result; all other outcomes return true and stop on the first pass.
            if (result == RetryResult.Exhausted) {
                showGeneralError(
                    resourceProvider.getString(AppResources.StringIds.stringId2131821226),
                )
            }
        }
    }

    /**
     * Returns false only when the update reports an expired session, so the caller retries the
     * whole pair; every other outcome has already updated the state or shown an error and returns
     * true.
     */
    private suspend fun getEditTokenThenUpdatePassword(
        oldPassword: String,
        newPassword: String,
    ): Boolean {
        // The repository call runs on the IO dispatcher and its result is handled back on the
        // caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            userDataSource.getAgreementDetails(editToken, oldPassword)!!
        }

        when (result) {
            is EditTokenResult.Success -> {
                // A fresh token is fetched on each retry attempt and passed on together with the
                // stored editToken value.
                return updatePassword(result.editToken, editToken, newPassword)
            }

            is EditTokenResult.InvalidPasswordProblem -> showGeneralError(
                resourceProvider.getString(
                    AppResources.StringIds.invalidPasswordMessage,
                ),
            )

            is EditTokenResult.OtherProblem -> showGeneralError(
                resourceProvider.getString(AppResources.StringIds.stringId2131821226),
            )

            is EditTokenResult.Error -> showErrorDialog(result.errorMessage)
        }
        return true
    }

    private suspend fun updatePassword(
        editToken: String,
        phoneNumber: String,
        newPassword: String,
    ): Boolean {
        val result = withContext(Dispatchers.IO) {
            userDataSource.verifyEmail(
                editToken,
                phoneNumber,
                newPassword,
            )!!
        }

        // An expired session returns false without touching the state, so the button stays Loading
        // while a new token is fetched; each other problem ends the attempt with a message.
        when (result) {
            is PasswordChangeResult2.Success -> {
                // Tracked before the button turns Success; the screen closes later, once its
                // animation end is reported.
                analyticsClient.trackChangeInformationClicked(ChangeInfoType.Password)
                setButtonState(LoadingState.Success)
            }

            is PasswordChangeResult2.SessionExpiredProblem -> return false
            is PasswordChangeResult2.InvalidPasswordLengthProblem -> showGeneralError(
                resourceProvider.getString(AppResources.StringIds.stringId2131820760),
            )

            is PasswordChangeResult2.Error -> showErrorDialog(result.errorMessage)
            is PasswordChangeResult2.UnknownProblem -> showErrorDialog(
                resourceProvider.getString(AppResources.StringIds.stringId2131821226),
            )
        }
        return true
    }

    /**
     * Handlers are method references bound to this instance; this runs during property
     * initialization, after navArgs and editToken are set.
     */
    private fun createInitialState(): ChangePasswordViewState {
        return ChangePasswordViewState(
            handleProgressButtonAnimationEnd = ::handleProgressButtonAnimationEnd,
            onComplete = ::changePassword,
            onOldPasswordEntered = ::setOldPassword,
            onNewPasswordEntered = ::setNewPassword,
            onRepeatedPasswordEntered = ::setRepeatedPassword,
            toggleOldPasswordVisibility = ::setOldPasswordVisible,
            toggleNewPasswordVisibility = ::setNewPasswordVisible,
            toggleRepeatedPasswordVisibility = ::setRepeatedPasswordVisible,
        )
    }

    private fun isPasswordLengthValid(password: String): Boolean {
        return password.length >= MIN_PASSWORD_LENGTH
    }

    /**
     * Needs at least MIN_PASSWORD_LENGTH characters and no space at either end; the length check
     * runs first, which keeps first() and last() off an empty string. For example " secret" fails
     * on its leading space.
     */
    private fun isPasswordValid(password: String): Boolean {
        val completesSegmentsRequirement = password.length >= MIN_PASSWORD_LENGTH
        return completesSegmentsRequirement && password.first() != ' ' && password.last() != ' '
    }

    /**
     * Each input change clears all three error messages, so an error disappears as soon as the
     * user edits any field.
     */
    private fun setOldPassword(password: String) {
        uiStateFlow.update {
            it.copy(oldPassword = password)
        }
        clearPasswordFields()
    }

    private fun setNewPassword(password: String) {
        uiStateFlow.update {
            it.copy(newPassword = password)
        }
        clearPasswordFields()
    }

    private fun setRepeatedPassword(password: String) {
        uiStateFlow.update {
            it.copy(repeatedPassword = password)
        }
        clearPasswordFields()
    }

    private fun setButtonState(state: LoadingState) {
        uiStateFlow.update {
            it.copy(progressButtonState = state)
        }
    }

    /**
     * Shown under the new password field; the Error button state returns to Default once its
     * animation ends.
     */
    private fun showConfirmError(message: String) {
        setButtonState(LoadingState.Error)
        uiStateFlow.update {
            it.copy(newPasswordError = message)
        }
    }

    /**
     * General and server-side errors are shown under the old password field.
     */
    private fun showGeneralError(message: String) {
        setButtonState(LoadingState.Error)
        uiStateFlow.update {
            it.copy(oldPasswordError = message)
        }
    }

    private fun showNewPasswordError(message: String) {
        setButtonState(LoadingState.Error)
        uiStateFlow.update {
            it.copy(newPasswordError = message)
        }
    }

    private fun setOldPasswordVisible(visible: Boolean) {
        uiStateFlow.update {
            it.copy(showOldPassword = visible)
        }
    }

    private fun setNewPasswordVisible(visible: Boolean) {
        uiStateFlow.update {
            it.copy(showNewPassword = visible)
        }
    }

    private fun setRepeatedPasswordVisible(visible: Boolean) {
        uiStateFlow.update {
            it.copy(showRepeatedPassword = visible)
        }
    }

    // Clears the error messages of all password fields
    private fun clearPasswordFields() {
        // One update clears all three fields together, so observers never see a partly cleared
        // state.
        uiStateFlow.update {
            it.copy(
                oldPasswordError = "",
                newPasswordError = "",
                repeatedPasswordError = "",
            )
        }
    }
}
