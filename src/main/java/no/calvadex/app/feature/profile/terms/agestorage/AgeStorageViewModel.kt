/*
 * Backs a profile screen that shows the user's stored age, per-vendor age agreements and a consent
 * switch. It loads the current user when created and turns the result into a `StateFlow` of view
 * state. Turning the switch opens one of two cached dialog templates: activation or revocation.
 * Activation fetches a verification token and emits an `OpenCyrazo` navigation event. The redirect
 * back arrives in `handleDeepLink`, which first accepts `latestAgreementId` and then verifies the
 * age, so a fetch must have completed first. Revocation passes the agreement id to `sendPinCode`.
 * Each finished request reloads the agreements.
 */
package no.calvadex.app.feature.profile.terms.agestorage

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import environment.isDevelopEnvironment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getVendorName
import no.calvadex.app.common.extensions.getVendorNameRes
import no.calvadex.app.common.extensions.isTrue
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationCompleteSource
import no.calvadex.app.feature.fentetix.common.ageverification.logAgeVerificationComplete
import no.calvadex.app.feature.fentetix.common.ageverification.logAgeVerificationInProgress
import no.calvadex.app.feature.fentetix.common.ageverification.logClickedRevokedAge
import no.calvadex.app.feature.fentetix.common.ageverification.logClickedStartVerification
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ageverification.AgeVerificationResult
import no.calvadex.lib.data.ageverification.AgeVerificationService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.StoredAgeAgreementOverviewResult
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.app.feature.profile.terms.agestorage.AgeStorageViewState.AgeState
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent.Action
import no.renbeto.ds.view.list.ListItem

/**
 * All data access goes through the injected repository and service, and all user-visible text
 * comes from `resourceProvider`.
 */
class AgeStorageViewModel(
    private val userDataSource: UserRepository,
    private val ageVerificationDataSource: AgeVerificationService,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs
) : ViewModel() {

    /**
     * Every change goes through `update` with `copy`, which swaps the whole state atomically, so
     * coroutines writing different fields do not overwrite each other.
     */
    private val stateFlow = MutableStateFlow(createInitialState())
    /**
     * With no replay, an event emitted while nothing collects `events` is dropped, not queued.
     */
    private val eventFlow = MutableSharedFlow<AgeStorageDestination>()
    val state = stateFlow.asStateFlow()
    val events = eventFlow.asSharedFlow()

    /**
     * Set by applyUserState and needed by handleDeepLink to accept the agreement after the Cyrazo
     * redirect.
     */
    private var latestAgreementId: String? = null
    /**
     * Kept only so `onRevokeClick` can pass the age to analytics.
     */
    private var userAge: Int? = null
    /**
     * Dialog templates that are copied with a new loading state at each step. While `activateCell`
     * or `revokeCell` is null, those copies are null, and the `?.copy` calls then write null,
     * which closes that dialog.
     */
    private var activateCell: Action? = null
    private var revokeCell: Action? = null
    /**
     * Remembers the running revoke so that repeated confirm taps start only one request.
     */
    private var revokeJob: Job? = null

    fun handleDeepLink(uri: Uri) {
        // When `isDevelopEnvironment("prod")` is true, a mock code stored in preferences takes
        // precedence over the code in the URI.
        val code = if (isDevelopEnvironment("prod")) {
            userPreferences.getAgeMock() ?: uri.getQueryParameter(CODE_KEY)
        } else {
            uri.getQueryParameter(CODE_KEY)
        }
        val state = uri.getQueryParameter(STATE_KEY)
        // Both query parameters are required. If no agreement id has been loaded yet, the link is
        // silently ignored.
        if (code != null && state != null) {
            latestAgreementId?.let { agreementId ->
                viewModelScope.launch {
                    acceptAgeAgreement(agreementId, code, state)
                }
            }
        }
    }

    /**
     * Declared after the property initializers so `stateFlow` already exists when the first fetch
     * writes to it.
     */
    init {
        viewModelScope.launch {
            fetchAgreements()
        }
    }

    /**
     * Closes only the revoke dialog. The store dialog is left as it is.
     */
    private fun resetState() {
        stateFlow.update { it.copy(revokeAgeDialogState = null) }
    }

    /**
     * Closes only the store dialog. The revoke dialog is left as it is.
     */
    private fun dismissDialog() {
        stateFlow.update { it.copy(storeAgeDialogState = null) }
    }

    private suspend fun emitEvent(event: AgeStorageDestination) {
        eventFlow.emit(event)
    }

    /**
     * `!!` throws if the repository returns null. On error, only the age row changes, and the
     * previous list and label stay on screen.
     */
    private suspend fun fetchAgreements() {
        when (val outcome = userDataSource.getCurrentUser()!!) {
            is Outcome.Error -> showLoadError()
            is Outcome.Success -> {
                applyUserState(outcome.data)
            }
        }
    }

    private fun showLoadError() {
        stateFlow.update {
            it.copy(
                ageRow = AgeState.Error(resourceProvider.getString(R.string.dr))
            )
        }
    }

    private fun createInitialState(): AgeStorageViewState {
        return AgeStorageViewState()
    }

    /**
     * The confirm button shows Loading until the token call finishes. On error it shows Error, and
     * `resetActivateCell` then runs through `withDelay(6000L)`.
     */
    private fun startCyrazoAuthentication() {
        stateFlow.update {
            it.copy(
                storeAgeDialogState = activateCell?.copy(
                    confirmButtonLoadingState = mutableStateOf(LoadingState.Loading)
                )
            )
        }
        viewModelScope.launch {
            when (val result = ageVerificationDataSource.getVerificationToken()!!) {
                is Outcome.Error -> {
                    stateFlow.update {
                        it.copy(
                            storeAgeDialogState = activateCell?.copy(
                                confirmButtonLoadingState = mutableStateOf(LoadingState.Error)
                            )
                        )
                    }
                    withDelay(6000L) {
                        resetActivateCell()
                    }
                }

                is Outcome.Success -> {
                    // After the event is emitted the button goes back to Default, so the dialog is
                    // usable again when the user returns from Cyrazo.
                    emitEvent(AgeStorageDestination.OpenCyrazo(result.data))
                    resetActivateCell()
                }
            }
        }
    }

    private fun revokeAgeStorage(code: String) {
        // `revokeJob` is null before the first revoke, so `isTrue` lets that call through.
        if (revokeJob?.isActive.isTrue) {
            // Don't try to revoke if there already is a job in progress
            return
        }
        // The job spans the request and the success-path reload, so taps during the reload are
        // ignored as well.
        revokeJob = viewModelScope.launch {
            stateFlow.update {
                it.copy(
                    revokeAgeDialogState = revokeCell?.copy(
                        confirmButtonLoadingState = mutableStateOf(LoadingState.Loading)
                    )
                )
            }
            // Only the outcome type is checked. Any data in the result is ignored.
            when (userDataSource.sendPinCode(code)!!) {
                is Outcome.Error -> {
                    stateFlow.update {
                        it.copy(
                            ageRow = AgeState.Error(
                                resourceProvider.getString(R.string.gc)
                            ),
                            revokeAgeDialogState = revokeCell?.copy(
                                confirmButtonLoadingState = mutableStateOf(LoadingState.Error)
                            )
                        )
                    }
                    // After the delay, the revoke dialog closes and a fresh fetch replaces the
                    // error row with current data.
                    withDelay(6000L) {
                        resetState()
                        viewModelScope.launch {
                            fetchAgreements()
                        }
                    }
                }

                is Outcome.Success -> {
                    stateFlow.update {
                        it.copy(
                            revokeAgeDialogState = revokeCell?.copy(
                                confirmButtonLoadingState = mutableStateOf(LoadingState.Success)
                            )
                        )
                    }
                    // The reload runs before `resetState`, so the dialog keeps showing Success
                    // until the new list is applied.
                    fetchAgreements()
                    resetState()
                }
            }
        }
    }

    /**
     * Rebuilt on every activation so the text is current. Storing it also opens the dialog.
     */
    private fun updateActivateCell() {
        activateCell = Action(
            title = resourceProvider.getString(R.string.cr),
            text = resourceProvider.getString(R.string.br),
            confirmButtonText = resourceProvider.getString(R.string.bF),
            dismissButtonText = resourceProvider.getString(R.string.Pb),
            onClickConfirmButton = ::onActivateConfirm,
            onClickDismiss = ::onActivateCancel,
            onDismissRequest = ::onActivateDismiss,
        )
        stateFlow.update { it.copy(storeAgeDialogState = activateCell) }
    }

    private fun onActivateConfirm() {
        analyticsClient.logClickedStartVerification(
            null, null, AgeVerificationCompleteSource.PROFILE,
        )
        startCyrazoAuthentication()
    }

    private fun onActivateCancel() {
        dismissDialog()
    }

    private fun onActivateDismiss() {
        dismissDialog()
    }

    /**
     * The lambda captures `agreementId`, so confirming revokes the agreement that was accepted
     * when the switch was turned.
     */
    private fun updateRevokeCell(agreementId: String) {
        revokeCell = Action(
            title = resourceProvider.getString(R.string.Qq),
            text = resourceProvider.getString(R.string.Pq),
            confirmButtonText = resourceProvider.getString(R.string.Oq),
            dismissButtonText = resourceProvider.getString(R.string.Pb),
            onClickConfirmButton = { onRevokeClick(agreementId) },
            onClickDismiss = ::onRevokeCancel,
            onDismissRequest = ::onRevokeDismiss,
            confirmButtonLoadingState = mutableStateOf(LoadingState.Default)
        )
        stateFlow.update { it.copy(revokeAgeDialogState = revokeCell) }
    }

    private fun onRevokeClick(agreementId: String) {
        analyticsClient.logClickedRevokedAge(userAge)
        revokeAgeStorage(agreementId)
    }

    private fun onRevokeCancel() {
        resetState()
    }

    private fun onRevokeDismiss() {
        resetState()
    }

    /**
     * Stores the id and age needed later by `handleDeepLink` and analytics, then derives the row,
     * label and list in one state update.
     */
    private fun applyUserState(data: StoredAgeAgreementOverviewResult) {
        userAge = data.userAge
        latestAgreementId = data.latestAgreementId
        val age = data.userAge
        // Branch order matters because 18 lies in both ranges. Age 18 takes the first branch, so
        // the formatted branch only covers 15–17. For example, age 16 formats the text with 16.
        // Age 12 falls to `else`, as does a null age with no accepted agreement. A null age with
        // an accepted agreement is treated as an error.
        val ageState = when {
            age != null && age >= MIN_ADULT_AGE -> {
                AgeState.StoredAge(resourceProvider.getString(R.string.Zq))
            }

            age != null && (MIN_TEEN_AGE..MIN_ADULT_AGE).contains(age) -> {
                AgeState.StoredAge(resourceProvider.formatString(R.string.ar, age))
            }

            age == null && data.acceptedAgreementId != null -> {
                AgeState.Error(resourceProvider.getString(R.string.dr))
            }

            else -> {
                AgeState.AgeNotStored(
                    resourceProvider.getString(R.string.er)
                )
            }
        }
        // Picks the alternate label only when an age is known but no agreement is accepted.
        val listTextLabel = if (userAge != null && data.acceptedAgreementId == null) {
            resourceProvider.getString(R.string.gr)
        } else {
            resourceProvider.getString(R.string.fr)
        }
        // Vendor rows come first, and agreements that `toListItem` cannot resolve are skipped. The
        // consent switch row is always last, and it is checked exactly when an accepted agreement
        // exists.
        val ageList = buildList {
            val list = data.agreements.mapNotNull { it.toListItem() }
            addAll(list)
            add(
                ListItem.NormalItem(
                    text = resourceProvider.getString(R.string.hr),
                    secondaryText = resourceProvider.getString(R.string.ir),
                    trailing = ItemStyle.Trailing.TrailingSwitch(
                        checked = data.acceptedAgreementId != null,
                        onCheckedChange = { onConsentChanged(data, it) }
                    ),
                    onClick = null,
                )
            )
        }
        stateFlow.update {
            it.copy(
                ageRow = ageState,
                listTextLabel = listTextLabel,
                list = ageList,
            )
        }
    }

    /**
     * The new switch value `it` is not read. The dialog is chosen only by whether the captured
     * snapshot had an accepted agreement.
     */
    private fun onConsentChanged(
        data: StoredAgeAgreementOverviewResult,
        it: Boolean
    ) {
        val agreementId = data.acceptedAgreementId
        if (agreementId != null) {
            updateRevokeCell(agreementId)
        } else {
            updateActivateCell()
        }
    }

    /**
     * Accepts the agreement before verifying. If acceptance fails, the method returns early and
     * `verifyAge` is never called.
     */
    private suspend fun acceptAgeAgreement(agreementId: String, code: String, state: String) {
        stateFlow.update {
            it.copy(
                storeAgeDialogState = activateCell?.copy(
                    confirmButtonLoadingState = mutableStateOf(LoadingState.Loading)
                )
            )
        }
        analyticsClient.logAgeVerificationInProgress(
            null, null, AgeVerificationCompleteSource.PROFILE,
        )
        when (userDataSource.acceptAgreement(agreementId, null)!!) {
            is Outcome.Error -> {
                stateFlow.update {
                    it.copy(
                        storeAgeDialogState = activateCell?.copy(
                            confirmButtonLoadingState = mutableStateOf(LoadingState.Error)
                        )
                    )
                }
                withDelay(6000L) {
                    resetActivateCell()
                }
                return
            }

            is Outcome.Success -> {} // Do nothing
        }

        // Reached only after acceptance succeeded. Success reloads the agreements before closing
        // the dialog.
        when (val result = ageVerificationDataSource.verifyAge(code, state)) {
            is AgeVerificationResult.Success -> {
                analyticsClient.logAgeVerificationComplete(
                    null, null, AgeVerificationCompleteSource.PROFILE,
                )
                fetchAgreements()
                dismissDialog()
            }

            else -> {
                // Known error types get specific messages. Every other non-success result gets a
                // generic message.
                val error = when (result) {
                    is AgeVerificationResult.GenericError -> resourceProvider.getString(R.string.gc)
                    is AgeVerificationResult.PhoneNumberMismatchError -> resourceProvider.getString(R.string.Jo)
                    else -> resourceProvider.getString(R.string.ZE)
                }
                // The error is shown in both the age row and the dialog button.
                stateFlow.update {
                    it.copy(
                        ageRow = AgeState.Error(error)
                    )
                }
                stateFlow.update {
                    it.copy(
                        storeAgeDialogState = activateCell?.copy(
                            confirmButtonLoadingState = mutableStateOf(LoadingState.Error)
                        )
                    )
                }
                // Only the dialog closes after the delay. The age row keeps the error until the
                // next successful fetch.
                withDelay(6000L) {
                    clearErrorState()
                }
            }
        }
    }

    /**
     * Used after a failure or after the `OpenCyrazo` event, so the dialog can be confirmed again.
     */
    private fun resetActivateCell() {
        stateFlow.update {
            it.copy(
                storeAgeDialogState = activateCell?.copy(
                    confirmButtonLoadingState = mutableStateOf(LoadingState.Default)
                )
            )
        }
    }

    /**
     * Clears only the store dialog. The age row error set in `acceptAgeAgreement` is not touched.
     */
    private fun clearErrorState() {
        dismissDialog()
    }

    /**
     * Returns null when either the vendor icon or the vendor name cannot be resolved, and
     * `mapNotNull` then drops the agreement.
     */
    private fun Agreement.toListItem(): ListItem.NormalItem? {
        val vendorRes = getVendorNameRes()
        val vendorName = getVendorName(resourceProvider)
        if (vendorRes == null || vendorName == null) {
            return null
        }
        // Uses the formatted minimum-age text, and falls back to the plain text when `minimumAge`
        // is null or formatting returns null.
        val secondaryText = minimumAge?.let {
            resourceProvider.formatString(R.string.Yc, it)
                ?: resourceProvider.getString(R.string.Sc)
        } ?: resourceProvider.getString(R.string.Sc)
        return ListItem.NormalItem(
            text = vendorName,
            leading = ItemStyle.Leading.Illustration(
                illustration = vendorRes,
            ),
            trailing = ItemStyle.Trailing.Text(
                text = secondaryText
            ),
            onClick = null,
        )
    }

    companion object {
        /**
         * Names of the query parameters read from the redirect URI.
         */
        private const val CODE_KEY = "code"
        private const val STATE_KEY = "state"

        /**
         * Age bounds used in `applyUserState`. The `..` range is inclusive of both ends.
         */
        private const val MIN_ADULT_AGE = 18
        private const val MIN_TEEN_AGE = 15
    }
}
