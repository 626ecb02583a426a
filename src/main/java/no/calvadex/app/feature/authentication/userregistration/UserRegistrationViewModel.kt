/*
 * Drives a sign-up screen that collects first name, last name and email, then registers the user
 * and reports the outcome through two flows. UI callbacks built into the initial view state edit
 * mutableState, and one-off events such as navigation, errors and keyboard closing go out through
 * viewEffects. Saving runs in a fixed order: validate the input, fetch and accept the active
 * agreement, migrate local data, register, then confirm the session. The progress button's
 * LoadingState and the mfaEmailConfirmationRequired flag carry the result to
 * handleProgressButtonAnimationEnd, which picks the next step. Dialogs are kept as dialogState,
 * and every dialog button clears it through dismissDialog.
 */
package no.calvadex.app.feature.authentication.userregistration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localcache.LocalCacheData
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.extensions.isValidEmail
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.operations.type.RequiredAction
import no.calvadex.lib.data.authentication.AuthenticationRepository
import no.calvadex.lib.data.authentication.ChangePasswordResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.localcache.LocalCacheStore
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.dialogs.DialogContent
import app.profile.LogoutSource
import app.profile.trackPersonalDataAdded
import app.profile.trackTermsDeclined
import app.profile.trackUserError
import org.koin.android.annotation.KoinViewModel

/**
 * Dependencies come through the constructor, and the route arguments come from the
 * SavedStateHandle. All work runs in viewModelScope, and repository calls that may block are moved
 * to Dispatchers.IO.
 */
@KoinViewModel
internal class UserRegistrationViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val authenticationDataSource: AuthenticationRepository,
    private val localCacheDataSource: LocalCacheStore,
    private val resourceProvider: ResourceProvider,
    private val sessionPreference: OperationalFlagsPrefs,
    private val signOutUseCase: SignOutUseCase,
    private val userDataSource: UserRepository,
    private val userProperties: AnalyticsConfig,
) : ViewModel() {
    /**
     * Built with no replay and no extra buffer, so an effect emitted while nothing is collecting
     * is dropped, not kept for a later collector.
     */
    private val mutableViewEffects =
        MutableSharedFlow<UserRegistrationAction>()

    val viewEffects: SharedFlow<UserRegistrationAction>
        get() = mutableViewEffects
    /**
     * initialState() can run during construction because its lambdas read state only when they are
     * invoked, not when the state is built.
     */
    private val mutableState =
        MutableStateFlow(initialState())

    val state: StateFlow<UserRegistrationViewState>
        get() = mutableState

    /**
     * Decoded from the typed navigation arguments stored in the SavedStateHandle.
     */
    val route: AuthRoute.UserRegistration = savedStateHandle.toRoute()
    /**
     * May be null or empty. Both createProfile and handleProgressButtonAnimationEnd treat an empty
     * string the same as no number.
     */
    val phoneNumber: String? = route.phoneNumber
    val isBlocking: Boolean = route.isBlocking

    // Set when registration requires the email address to be confirmed before continuing
    var mfaEmailConfirmationRequired: Boolean = false

    /**
     * Wires each UI event to a private handler. onStartupAnimationFinished reads the progress
     * state at the moment it is called, not when it was built. onAnimationEnd goes to skipProfile,
     * which moves on to the next step.
     */
    private fun initialState(): UserRegistrationViewState =
        UserRegistrationViewState(
            onFirstNameEntered = { first: String ->
                updateFirstName(firstName = first)
            },
            onLastNameEntered = { last: String ->
                updateLastName(lastName = last)
            },
            onEmailEntered = { email: String ->
                updateEmail(email = email)
            },
            onToggleChecked = { state: CheckboxState -> toggleCheckbox(checkboxState = state) },
            onStartupAnimationFinished = { handleProgressButtonAnimationEnd(state = state.value.progressButtonState) },
            onSaveProfile = { saveProfile() },
            onAnimationEnd = { skipProfile() },
        )

    private fun dismissDialog() {
        mutableState.update {
            it.copy(
                dialogState = null,
            )
        }
    }

    /**
     * Shown after the agreement fetch or acceptance fails. Confirm starts the whole save sequence
     * again. Leave declines the terms and always signs out fully, because shouldLogOut is true.
     */
    private fun showCancelRegistrationDialog() {
        mutableState.update {
            it.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(R.string.cancelRegistrationTitle),
                        text = resourceProvider.getString(R.string.cancelRegistrationText),
                        confirmButtonText = resourceProvider.getString(R.string.continueButton),
                        onClickConfirmButton = {
                            saveProfile()
                            dismissDialog()
                        },
                        dismissButtonText = resourceProvider.getString(R.string.leaveButton),
                        onClickDismiss = {
                            handleTermsDialogConfirm(shouldLogOut = true)
                            dismissDialog()
                        },
                        onDismissRequest = ::dismissDialog,
                    ),
            )
        }
    }

    /**
     * Shown when registration returns Error or Unchanged. Confirm turns off operational mode and
     * both analytics flags, then moves on without registering. The other button tries registration
     * again with the current field values.
     */
    private fun showDuplicateAccountDialog() {
        mutableState.update {
            it.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(R.string.duplicateAccountTitle),
                        text = resourceProvider.getString(R.string.duplicateAccountText),
                        confirmButtonText = resourceProvider.getString(R.string.duplicateAccountConfirmButton),
                        onClickConfirmButton = {
                            sessionPreference.setOperationalModeEnabled(false)
                            userProperties.setDryRun(false)
                            userProperties.setEnabled(false)
                            sendViewEffect(UserRegistrationAction.GoToNextStep)
                            dismissDialog()
                        },
                        dismissButtonText = resourceProvider.getString(R.string.continueButton),
                        onClickDismiss = {
                            viewModelScope.launch {
                                // Launched because the click handler cannot suspend. createProfile
                                // reads state.value when it runs, so any edits made in the
                                // meantime are sent.
                                createProfile()
                            }
                            dismissDialog()
                        },
                        onDismissRequest = ::dismissDialog,
                    ),
            )
        }
    }

    /**
     * Checks all four inputs before returning, so every failing field gets its error in a single
     * state update. Example: an empty first name and an unchecked box set two error texts, and the
     * method returns false. The name checks use isEmpty, so a name made only of spaces passes.
     */
    private fun validateInput(
        email: String,
        firstName: String,
        lastName: String,
        checkboxState: CheckboxState,
    ): Boolean {
        val firstNameError: String? =
            if (firstName.isEmpty()) {
                resourceProvider.getString(R.string.firstNameRequiredError)
            } else {
                null
            }
        val lastNameError: String? =
            if (lastName.isEmpty()) {
                resourceProvider.getString(R.string.lastNameRequiredError)
            } else {
                null
            }
        val checkboxError: String? =
            if (checkboxState != CheckboxState.CHECKED) {
                resourceProvider.getString(R.string.termsNotAcceptedError)
            } else {
                null
            }
        val emailError: String? =
            if (!email.isValidEmail()) {
                resourceProvider.getString(R.string.invalidEmailError)
            } else {
                null
            }
        // A field that passed gets an empty error string, which clears any error it showed before.
        mutableState.update {
            it.copy(
                agreementsErrorText = checkboxError.orEmpty(),
                emailInputErrorText = emailError.orEmpty(),
                firstNameInputErrorText = firstNameError.orEmpty(),
                lastNameInputErrorText = lastNameError.orEmpty(),
            )
        }

        return firstNameError == null &&
            lastNameError == null &&
            checkboxError == null &&
            emailError == null
    }

    /**
     * Called after a successful registration. It marks the button Success only if the repository
     * now reports a logged-in user, and otherwise falls back to the generic error.
     */
    private suspend fun verifyProfile() {
        val loggedIn: Boolean = userDataSource.isLoggedIn()
        if (loggedIn) {
            mutableState.update {
                it.copy(
                    progressButtonState = LoadingState.Success,
                )
            }
        } else {
            mutableState.update {
                it.copy(
                    generalErrorText = resourceProvider.getString(R.string.genericErrorText),
                    progressButtonState = LoadingState.Error,
                )
            }
        }
    }

    /**
     * Handles failures in the agreement steps. It records a user error, offers the cancel dialog,
     * and puts the button into Error so its animation end can reset it to Default.
     */
    private fun handleProfileUpdateError() {
        analyticsClient.trackUserError()
        showCancelRegistrationDialog()
        mutableState.update {
            it.copy(
                generalErrorText = resourceProvider.getString(R.string.genericErrorText),
                progressButtonState = LoadingState.Error,
            )
        }
    }

    /**
     * Reached through onAnimationEnd. It tracks that personal data was added and asks the screen
     * to go to the next step.
     */
    private fun skipProfile() {
        analyticsClient.trackPersonalDataAdded()
        sendViewEffect(UserRegistrationAction.GoToNextStep)
    }

    /**
     * Each field update also clears that field's error, so an error stays visible only until the
     * user edits the field.
     */
    private fun updateEmail(email: String) {
        mutableState.update {
            it.copy(
                email = email,
                emailInputErrorText = "",
            )
        }
    }

    private fun updateFirstName(firstName: String) {
        mutableState.update {
            it.copy(
                firstName = firstName,
                firstNameInputErrorText = "",
            )
        }
    }

    private fun updateLastName(lastName: String) {
        mutableState.update {
            it.copy(
                lastName = lastName,
                lastNameInputErrorText = "",
            )
        }
    }

    /**
     * Flips the state the UI passes in, not the stored one. CHECKED becomes UNCHECKED, and any
     * other value becomes CHECKED. The terms error is cleared on every toggle.
     */
    private fun toggleCheckbox(checkboxState: CheckboxState) {
        var newState: CheckboxState = CheckboxState.CHECKED
        if (checkboxState == CheckboxState.CHECKED) {
            newState = CheckboxState.UNCHECKED
        }
        mutableState.update {
            it.copy(
                agreementsErrorText = "",
                checkboxState = newState,
            )
        }
    }

    /**
     * Registers with the current field values, sending an empty phone number as null. Error and
     * Unchanged open the duplicate-account dialog, and NotRequired shows the create-profile error.
     * Success records whether email confirmation is needed, then checks the session.
     */
    private suspend fun createProfile() {
        val result =
            withContext(context = Dispatchers.IO) {
                userDataSource.registerUser(
                    state.value.firstName,
                    state.value.lastName,
                    state.value.email,
                    phoneNumber?.takeIf { it.isNotEmpty() },
                )!!
            }
        when (result) {
            is ChangePasswordResult.Error,
            is ChangePasswordResult.Unchanged,
            -> {
                showDuplicateAccountDialog()
                mutableState.update {
                    it.copy(
                        generalErrorText = resourceProvider.getString(R.string.genericErrorText),
                        progressButtonState = LoadingState.Error,
                    )
                }
            }

            is ChangePasswordResult.NotRequired -> {
                mutableState.update {
                    it.copy(
                        generalErrorText = resourceProvider.getString(R.string.createProfileErrorText),
                        progressButtonState = LoadingState.Error,
                    )
                }
            }

            is ChangePasswordResult.Success -> {
                // The flag is only ever set to true here. handleProgressButtonAnimationEnd reads
                // it once the Success animation ends.
                if (
                    result.requiredActions.contains(RequiredAction.MFA_EMAIL_CONFIRMATION_REQUIRED)
                ) {
                    mfaEmailConfirmationRequired = true
                }
                // Turns both analytics flags on. The duplicate-account confirm path turns the same
                // flags off.
                userProperties.setDryRun(true)
                userProperties.setEnabled(true)
                verifyProfile()
            }
        }
    }

    /**
     * Stops at once if validation fails, so no network call is made and no loading state is shown.
     * If it passes, the agreement fetch leads into acceptance, migration and registration.
     */
    private fun saveProfile() {
        if (!validateInput(
                email = state.value.email,
                firstName = state.value.firstName,
                lastName = state.value.lastName,
                checkboxState = state.value.checkboxState,
            )
        ) {
            return
        }
        // The button goes to Loading before the coroutine starts, so the UI shows progress while
        // the agreement is fetched.
        setProgressButtonState(progressButtonState = LoadingState.Loading)
        sendViewEffect(UserRegistrationAction.CloseKeyboard)
        viewModelScope.launch {
            when (
                val profileAgreement: Outcome<Agreement> =
                    withContext(context = Dispatchers.IO) {
                        userDataSource.getActiveAgreement()!!
                    }
            ) {
                is Outcome.Error -> handleProfileUpdateError()
                is Outcome.Success -> acceptProfileAgreement(agreement = profileAgreement.data)
            }
        }
    }

    /**
     * Accepts the agreement by its id, passing null as the second argument. On success it finishes
     * migrateData before createProfile starts, so registration waits at least one second.
     */
    private suspend fun acceptProfileAgreement(agreement: Agreement) {
        val agreementsResult: Outcome<Unit> =
            withContext(context = Dispatchers.IO) { userDataSource.acceptAgreement(agreement.id, null)!! }
        when (agreementsResult) {
            is Outcome.Error -> handleProfileUpdateError()
            is Outcome.Success -> {
                // A migration failure does not stop registration. migrateData only reports the
                // failure, and createProfile still runs afterwards.
                migrateData(retryOnError = true)
                createProfile()
            }
        }
    }

    /**
     * Public entry point for the terms dialog. Confirm only closes it. The dismiss button declines
     * the terms, then signs out or returns to an anonymous user, depending on shouldLogOut.
     */
    fun showTermsDialog(shouldLogOut: Boolean) {
        mutableState.update {
            it.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = resourceProvider.getString(R.string.termsDialogTitle),
                        text = resourceProvider.getString(R.string.termsDialogText),
                        confirmButtonText = resourceProvider.getString(R.string.termsDialogConfirmButton),
                        onClickConfirmButton = { dismissDialog() },
                        dismissButtonText = resourceProvider.getString(R.string.termsDialogDismissButton),
                        onClickDismiss = {
                            handleTermsDialogConfirm(shouldLogOut = shouldLogOut)
                            dismissDialog()
                        },
                        onDismissRequest = ::dismissDialog,
                    ),
            )
        }
    }

    /**
     * Called from the dismiss buttons of the terms and cancel dialogs. It tracks the decline, then
     * takes either the full sign-out path or the anonymous-logout path.
     */
    private fun handleTermsDialogConfirm(shouldLogOut: Boolean) {
        analyticsClient.trackTermsDeclined()
        if (shouldLogOut) {
            logOut()
        } else {
            revertToAnonymousUser()
        }
    }

    /**
     * Waits one second before each attempt and retries a failure once. If both attempts fail, the
     * wait is 2000 ms in total, and only the second failure is tracked and shown to the user. A
     * conflict that carries an email opens the conflict dialog, and any other failure starts the
     * animation.
     */
    private suspend fun migrateData(retryOnError: Boolean) {
        @Suppress("MagicNumber")
        delay(1_000)
        when (val result = localCacheDataSource.migrateLocalDataIfNeeded()) {
            is Outcome.Success -> Unit
            is Outcome.Error -> {
                if (!retryOnError) {
                    analyticsClient.trackUserError()

                    // The error's data is used only when it is ConflictData. Any other data type
                    // is handled like a conflict with no email.
                    val conflict = result.data as? LocalCacheData.ConflictData
                    if (conflict != null) {
                        val conflictEmail = conflict.email
                        if (conflictEmail != null) {
                            showEmailConfirmationDialog(conflictEmail, conflict)
                        } else {
                            startAnimation()
                        }
                    } else {
                        startAnimation()
                    }
                } else {
                    // Retry once; a second failure is reported instead of retried
                    migrateData(retryOnError = false)
                }
            }
        }
    }

    /**
     * Sets playingAnimation. The onAnimationEnd callback wired in initialState then leads to
     * skipProfile.
     */
    private fun startAnimation() {
        mutableState.update {
            it.copy(playingAnimation = true)
        }
    }

    /**
     * The message is the localized text followed by a space and the conflicting email. There is
     * only one button. It marks the progress button Success, so its animation end continues the
     * normal flow.
     */
    private fun showEmailConfirmationDialog(
        conflictEmail: String,
        conflict: LocalCacheData.ConflictData,
    ) {
        val title = resourceProvider.getString(R.string.emailConflictTitle)
        val message = resourceProvider.getString(R.string.emailConflictText)
        mutableState.update {
            it.copy(
                dialogState =
                    DialogContent.MaterialAlert(
                        title = title,
                        text = "$message $conflictEmail",
                        confirmButtonText = resourceProvider.getString(R.string.okButton),
                        onClickConfirmButton = {
                            setProgressButtonState(progressButtonState = LoadingState.Success)
                            dismissDialog()
                        },
                        onDismissRequest = ::dismissDialog,
                    ),
            )
        }
    }

    /**
     * Signs out with the UpdatedTerms source. On success the registration flow is cancelled, and
     * on failure an error is shown with the button reset.
     */
    private fun logOut() {
        viewModelScope.launch {
            when (val result = signOutUseCase.signOut(LogoutSource.UpdatedTerms)) {
                is Outcome.Success -> {
                    sendViewEffect(UserRegistrationAction.CancelRegistrationFlow)
                }

                is Outcome.Error -> {
                    showErrorMessage(errorMessage = result.errorMessage)
                }
            }
        }
    }

    /**
     * Ends the session through the authentication repository instead of the sign-out use case,
     * with the same success and error handling as logOut.
     */
    private fun revertToAnonymousUser() {
        viewModelScope.launch {
            when (val result = authenticationDataSource.logout()!!) {
                is Outcome.Success -> sendViewEffect(UserRegistrationAction.CancelRegistrationFlow)
                is Outcome.Error -> showErrorMessage(errorMessage = result.errorMessage)
            }
        }
    }

    private fun setProgressButtonState(progressButtonState: LoadingState) {
        mutableState.update {
            it.copy(progressButtonState = progressButtonState)
        }
    }

    /**
     * Called when the button finishes animating into a state. Error resets the button to Default
     * so the user can try again, and Default and Loading do nothing. On Success with email
     * confirmation required, it looks for a phone number and emits VerifyEmail. Without that
     * requirement, it resets the button and starts the animation.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Default -> Unit
            LoadingState.Error -> {
                setProgressButtonState(LoadingState.Default)
            }

            LoadingState.Loading -> Unit
            LoadingState.Success -> {
                if (mfaEmailConfirmationRequired) {
                    viewModelScope.launch {
                        withContext(context = Dispatchers.IO) {
                            // The route's phone number wins if it is not empty. Otherwise the
                            // phone comes from the profile fetched with false. If neither exists,
                            // a generic error is shown instead.
                            val phoneNumberVal =
                                phoneNumber?.takeIf { it.isNotEmpty() } ?: userDataSource.getProfile(
                                    false,
                                )!!.getOrNull()?.phone
                            if (phoneNumberVal != null) {
                                sendViewEffect(
                                    UserRegistrationAction.VerifyEmail(
                                        email = this@UserRegistrationViewModel.state.value.email,
                                        phoneNumber = phoneNumberVal,
                                    ),
                                )
                            } else {
                                showErrorMessage(errorMessage = null)
                            }
                        }
                    }
                } else {
                    setProgressButtonState(LoadingState.Default)
                    startAnimation()
                }
            }
        }
    }

    /**
     * A null message falls back to the generic error text. The button is reset to Default so the
     * user can save again.
     */
    fun showErrorMessage(errorMessage: String?) {
        setProgressButtonState(progressButtonState = LoadingState.Default)
        val message: String =
            errorMessage ?: resourceProvider.getString(R.string.genericErrorText)
        sendViewEffect(UserRegistrationAction.ShowError(errorMessage = message))
    }

    /**
     * Each effect is emitted in its own coroutine, so callers return without suspending, even from
     * IO code or click handlers.
     */
    fun sendViewEffect(viewEffect: UserRegistrationAction) {
        viewModelScope.launch {
            mutableViewEffects.emit(value = viewEffect)
        }
    }
}
