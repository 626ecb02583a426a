/*
 * Builds a create-password form in two variants, each exposed as a composable lambda: a live one
 * backed by remembered Compose state, and a preview one with fixed values and callbacks that do
 * nothing. In the live variant, CreatePasswordContent creates one MutableState for each field.
 * Getters read those states into the arguments of the content overload. Each callback passes
 * through an on*Change handler to a setter that writes the state back, so the form recomposes with
 * the new value. Submitting compares the two password fields and, when they match, runs a timed
 * coroutine that moves the button through its loading states.
 */
package no.calvadex.app.feature.authentication.createpassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState

@Suppress("TooManyFunctions")
internal object CreatePasswordComposables {
    /**
     * Entry point for the interactive form, where typing, toggling and submitting change what is
     * shown.
     */
    val passwordFormLambda: @Composable () -> Unit =
        {
            CreatePasswordContent()
        }

    /**
     * Entry point for a static form whose inputs never change, because all its callbacks do
     * nothing.
     */
    val placeholderFormLambda: @Composable () -> Unit =
        {
            PreviewPasswordFields()
        }

    /**
     * Holds all the form state. It is remembered, so it survives recomposition but is lost when
     * this composable leaves the composition.
     */
    @Composable
    private fun CreatePasswordContent() {
        // Tied to this composable's lifetime, so the coroutine started by submit is cancelled if
        // the form is removed while it runs.
        val coroutineScope = rememberCoroutineScope()
        val password = remember { mutableStateOf("") }
        val confirmPassword = remember { mutableStateOf("") }
        val isPasswordVisible = remember { mutableStateOf(false) }
        // Starts false. It changes only when the content overload reports validity through
        // onFormValidChanged.
        val isCreateButtonEnabled = remember { mutableStateOf(false) }
        val formError = remember { mutableStateOf("") }
        val buttonState = remember { mutableStateOf(LoadingState.Default) }

        // The password error is always empty, and both validity flags are always true here. Only a
        // password mismatch found in submit produces an error message.
        CreatePasswordContent(
            headerTitle = stringResource(R.string.create_password_title),
            password = getPassword(password),
            passwordError = "",
            isPasswordVisible = isPasswordVisible(isPasswordVisible),
            isPasswordValid = true,
            confirmPassword = getConfirmPassword(confirmPassword),
            formError = getMessage(formError),
            isCreateButtonEnabled = isLoading(isCreateButtonEnabled),
            isFormValid = true,
            buttonState = getState(buttonState),
            onPasswordChange = { input -> onPasswordChange(password, input) },
            onConfirmPasswordChange = { input -> onConfirmPasswordChange(confirmPassword, input) },
            onPasswordVisibilityToggle = { visible -> onPasswordVisibleChange(isPasswordVisible, visible) },
            onFormValidChanged = { valid -> onLoadingChange(isCreateButtonEnabled, valid) },
            onButtonStateChange = { state -> onStateChange(buttonState, state) },
            onSubmit = {
                submit(
                    coroutineScope = coroutineScope,
                    password = password,
                    confirmPassword = confirmPassword,
                    formError = formError,
                    buttonState = buttonState,
                )
            },
            onCancel = ::onCancel,
        )
    }

    private fun getPassword(password: MutableState<String>) = password.value

    /**
     * Despite its name, this returns the enabled flag for the create button, not a loading flag.
     */
    private fun isLoading(isCreateButtonEnabled: MutableState<Boolean>) = isCreateButtonEnabled.value

    private fun setLoading(
        isCreateButtonEnabled: MutableState<Boolean>,
        value: Boolean,
    ) {
        isCreateButtonEnabled.value = value
    }

    private fun getMessage(formError: MutableState<String>) = formError.value

    private fun setMessage(
        formError: MutableState<String>,
        value: String,
    ) {
        formError.value = value
    }

    private fun getState(buttonState: MutableState<LoadingState>) = buttonState.value

    private fun setState(
        buttonState: MutableState<LoadingState>,
        value: LoadingState,
    ) {
        buttonState.value = value
    }

    private fun onPasswordChange(
        password: MutableState<String>,
        input: String,
    ) {
        setPassword(password, input)
    }

    private fun setPassword(
        password: MutableState<String>,
        value: String,
    ) {
        password.value = value
    }

    private fun onConfirmPasswordChange(
        confirmPassword: MutableState<String>,
        input: String,
    ) {
        setConfirmPassword(confirmPassword, input)
    }

    private fun onPasswordVisibleChange(
        isPasswordVisible: MutableState<Boolean>,
        visible: Boolean,
    ) {
        setPasswordVisible(isPasswordVisible, visible)
    }

    /**
     * Stores the reported form validity as the button-enabled flag. For example, valid = false
     * disables the create button on the next recomposition.
     */
    private fun onLoadingChange(
        isCreateButtonEnabled: MutableState<Boolean>,
        valid: Boolean,
    ) {
        setLoading(isCreateButtonEnabled, valid)
    }

    private fun onStateChange(
        buttonState: MutableState<LoadingState>,
        state: LoadingState,
    ) {
        setState(buttonState, state)
    }

    /**
     * Takes the state holders rather than their values, so it reads the latest input at the moment
     * of submission and can write the results back.
     */
    private fun submit(
        coroutineScope: CoroutineScope,
        password: MutableState<String>,
        confirmPassword: MutableState<String>,
        formError: MutableState<String>,
        buttonState: MutableState<LoadingState>,
    ) {
        // Compares exact strings, with no trimming. For example, "abc" against "abc " counts as a
        // mismatch: the message is set, and the button stays in its current state.
        if (getPassword(password) != getConfirmPassword(confirmPassword)) {
            setMessage(formError, "The passwords doesn't match")
            return
        }

        // Clears any earlier mismatch message before the loading sequence starts, so a corrected
        // form stops showing the error.
        setMessage(formError, "")
        // The button shows Loading for 3000 ms, then Success for another 3000 ms, then Default
        // again, about six seconds in all.
        coroutineScope.launch {
            setState(buttonState, LoadingState.Loading)
            delay(3000)
            setState(buttonState, LoadingState.Success)
            delay(3000) // simulate success indicator
            setState(buttonState, LoadingState.Default)
        }
    }

    private fun onCancel() {
    }

    private fun getConfirmPassword(confirmPassword: MutableState<String>) = confirmPassword.value

    private fun setConfirmPassword(
        confirmPassword: MutableState<String>,
        value: String,
    ) {
        confirmPassword.value = value
    }

    private fun isPasswordVisible(isPasswordVisible: MutableState<Boolean>) = isPasswordVisible.value

    private fun setPasswordVisible(
        isPasswordVisible: MutableState<Boolean>,
        value: Boolean,
    ) {
        isPasswordVisible.value = value
    }

    /**
     * Uses the same content overload as the live form, but passes literal values and an enabled
     * button, so nothing can change what it shows.
     */
    @Composable
    private fun PreviewPasswordFields() {
        CreatePasswordContent(
            headerTitle = stringResource(R.string.create_password_preview_title),
            password = "",
            passwordError = "",
            isPasswordVisible = false,
            isPasswordValid = true,
            confirmPassword = "",
            formError = "",
            isCreateButtonEnabled = true,
            isFormValid = true,
            buttonState = LoadingState.Default,
            onPasswordChange = ::onPreviewPasswordChange,
            onConfirmPasswordChange = ::onPreviewConfirmChange,
            onPasswordVisibilityToggle = ::onPreviewVisibleChange,
            onFormValidChanged = ::onPreviewLoadingChange,
            onButtonStateChange = ::onPreviewStateChange,
            onSubmit = ::onPreviewBack,
            onCancel = ::emptyAction,
        )
    }

    /**
     * Typed input is dropped, so the preview password field stays empty.
     */
    private fun onPreviewPasswordChange(value: String) {
        // no-op
    }

    private fun onPreviewConfirmChange(value: String) {
        // no-op
    }

    private fun onPreviewVisibleChange(value: Boolean) {
        // no-op
    }

    private fun onPreviewLoadingChange(value: Boolean) {
        // no-op
    }

    private fun onPreviewStateChange(value: LoadingState) {
        // no-op
    }

    /**
     * Wired to onSubmit in the preview, so pressing the button has no effect there.
     */
    private fun onPreviewBack() {
        // no-op
    }

    /**
     * Wired to onCancel in the preview.
     */
    private fun emptyAction() {
        // no-op
    }
}
