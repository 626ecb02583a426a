/*
 * Drives a ticket receipt screen. It builds a receipt either from one passed in or by fetching it
 * by order id with retries, and also looks up any outstanding order for that id, folding both into
 * one state flow. User actions arrive through onEvent and lead to emailing, saving or sharing the
 * receipt, all handed to the two use cases, whose own flows are exposed as they are. Emailing
 * first checks email verification and may place a dialog in the view state. Its confirm path syncs
 * user data and emits a one-shot effect, and onVerifyEmail then resumes the send. initialize must
 * run first, because the actions read the receipt from state and do nothing but at most log while
 * it is null.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatWithPattern
import no.calvadex.app.feature.profile.tickethistory.receipt.DownloadReceiptUseCase
import no.calvadex.app.feature.profile.tickethistory.receipt.SendReceiptState
import no.calvadex.app.feature.profile.tickethistory.receipt.SendReceiptUseCase
import no.calvadex.app.feature.profile.tickethistory.receipt.VerificationState
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.outstandingorder.OutstandingOrderDataSource
import no.calvadex.lib.data.receipt.ReceiptRepository
import no.calvadex.lib.data.receipt.model.Receipt
import no.calvadex.lib.data.receipt.model.ReceiptStatus
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.lib.util.retry.RetryDecision
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf
import no.renbeto.ds.view.dialogs.DialogContent

public class TicketReceiptViewModel(
    private val sendReceiptUseCase: SendReceiptUseCase,
    private val downloadReceiptUseCase: DownloadReceiptUseCase,
    private val receiptDataSource: ReceiptRepository,
    private val userDataSource: UserRepository,
    private val outstandingOrderDataSource: OutstandingOrderDataSource,
    private val resourceProvider: ResourceProvider,
    deviceInfoProvider: DeviceInfo,
    userContext: LoginStateProvider,
) : ViewModel() {
    /**
     * Login and the 24-hour clock setting are read once, at construction, and are not refreshed later.
     */
    private val state =
        MutableStateFlow(
            TicketReceiptViewState(
                isUserLoggedIn = userContext.isAuthenticated(),
                isUserClock24Hours = deviceInfoProvider.isSupported(),
            ),
        )

    /**
     * Reads through to the use case's state on every access, so this view model keeps no copy of
     * the send progress.
     */
    public val sendReceiptState: MutableStateFlow<SendReceiptState>
        get() = sendReceiptUseCase.state
    public val downloadState: StateFlow<ReceiptEvent>
        get() = downloadReceiptUseCase.state
    /**
     * Created with no replay or buffer, so an effect emitted while nothing collects
     * viewEffectsFlow is dropped rather than kept for a later collector.
     */
    private val viewEffects: MutableSharedFlow<TicketReceiptEvent> = MutableSharedFlow()

    public val viewEffectsFlow: SharedFlow<TicketReceiptEvent>
        get() = viewEffects.asSharedFlow()

    public val uiState: StateFlow<TicketReceiptViewState>
        get() = state

    public fun initialize(
        receipt: Receipt?,
        orderId: String?,
    ) {
        // Throws IllegalStateException when both arguments are null. When both are given, the
        // receipt wins and orderId is ignored.
        check(receipt != null || orderId != null) { "At least one of the arguments needed to be a non nullable value." }
        if (receipt != null) initWithReceipt(receipt)
        else if (orderId != null) initWithOrderId(orderId)
    }

    // Keeps retrying while the receipt is not ready yet or still unpaid.
    public fun refreshReceiptUntilNotUnpaid(orderId: String) {
        // Each call starts a new independent fetch, so repeated calls can run concurrently and the
        // last to finish sets the state.
        viewModelScope.launch {
            getReceiptByOrderId(orderId, retryIf(::isReceiptNotReadyOrUnpaid))
        }
    }

    private fun initWithOrderId(orderId: String) {
        viewModelScope.launch {
            getOutstandingOrder(orderId)
            // The outstanding-order lookup finishes before the receipt fetch begins, since both
            // run one after another in the same coroutine.
            getReceiptByOrderId(orderId, retryIf(::isReceiptNotReady))
        }
    }

    private suspend fun getReceiptByOrderId(orderId: String, retryCondition: (Outcome<Receipt>) -> RetryDecision) {
        // Success only updates state when the outcome carries a receipt; a success holding no data
        // leaves the loading state as it was. Exhausted has no message of its own, so the generic
        // one is shown.
        when (val result = retry(condition = retryCondition) { receiptDataSource.getReceipt(orderId) }) {
            is RetryResult.Failure -> showError(result.errorMessage)
            is RetryResult.Success -> result.result.getOrNull()?.let { receipt -> launchReceiptUpdate(receipt) }
            is RetryResult.Exhausted -> showError(null)
        }
    }

    private fun isReceiptNotReady(result: Outcome<Receipt>): Boolean =
        result is Outcome.Error && result.errorCode?.code == "RECEIPT_NOT_READY_ERROR"

    /**
     * && binds tighter than ||, so this reads as (error with the not-ready code) or (success whose
     * status is UNPAID). A paid receipt or any other error code gives false and stops the retries.
     */
    private fun isReceiptNotReadyOrUnpaid(result: Outcome<Receipt>): Boolean =
        result is Outcome.Error && result.errorCode?.code == "RECEIPT_NOT_READY_ERROR" ||
            (result is Outcome.Success && result.data.status == ReceiptStatus.UNPAID)

    private fun initWithReceipt(receipt: Receipt) {
        viewModelScope.launch {
            // The passed receipt's id is used as the order id for the outstanding-order lookup,
            // and the receipt is only shown after that lookup returns.
            getOutstandingOrder(receipt.id)
            state.update { it.copy(receipt = receipt, isLoading = false, errorMessage = null) }
        }
    }

    private fun launchReceiptUpdate(receipt: Receipt): Job =
        viewModelScope.launch {
            state.update { it.copy(receipt = receipt, isLoading = false, errorMessage = null) }
        }

    /**
     * Changes only errorMessage and leaves isLoading and receipt untouched. A null message falls
     * back to the generic error string.
     */
    private fun showError(errorMessage: String?) = state.update {
        it.copy(
            errorMessage = errorMessage ?: resourceProvider.getString(R.string.generic_error_message),
        )
    }

    /**
     * Each event is routed to one of the send, save or share handlers, which all start their own
     * coroutine and return at once.
     */
    public fun onEvent(event: TicketReceiptEvent2) {
        when (event) {
            is TicketReceiptEvent2.OnCancel -> onSendReceipt()
            is TicketReceiptEvent2.OnConfirmEmail -> onSendReceipt()
            is TicketReceiptEvent2.OnDismiss -> saveFileFromPermissionGranted()
            is TicketReceiptEvent2.OnRetry -> shareReceiptPDF()
        }
    }

    private fun onSendReceipt() {
        viewModelScope.launch {
            // Verified sends with justVerified false. NeedsVerification keeps the email and phone
            // number in the dialog's callbacks, so confirming later uses the values from this
            // check.
            val verificationState = sendReceiptUseCase.emailVerificationState()
            when (verificationState) {
                VerificationState.Verified -> sendReceipt(false)
                is VerificationState.NeedsVerification ->
                    state.update {
                        it.copy(
                            dialogState = verificationState.let { verification ->
                                DialogContent.Action(
                                    image = R.drawable.illustration_verify_email,
                                    title = resourceProvider.getString(R.string.verify_email_dialog_title),
                                    text = resourceProvider.formatString(
                                        R.string.verify_email_dialog_text,
                                        verification.email,
                                    ),
                                    confirmButtonText = resourceProvider.getString(R.string.verify_email_dialog_confirm),
                                    onClickConfirmButton = {
                                        requestOTPCodeAndGoToVerification(
                                            verification.phoneNumber,
                                        )
                                    },
                                    dismissButtonText = resourceProvider.getString(R.string.verify_email_dialog_dismiss),
                                    onClickDismiss = ::clearDialog,
                                    onDismissRequest = ::clearDialog,
                                    isDestructiveAction = false,
                                )
                            },
                        )
                    }
                // A failed verification lookup ends the flow silently, with no dialog and no error
                // message.
                VerificationState.ErrorFetchingVerification -> Unit
            }
        }
    }

    private fun requestOTPCodeAndGoToVerification(phoneNumber: String) {
        viewModelScope.launch {
            // A failed sync shows the generic error and emits no effect. A successful one asks the
            // screen, through the view effect, to start verification for the phone number.
            when (userDataSource.syncUserData()!!) {
                is Outcome.Error -> showError(null)

                is Outcome.Success -> {
                    sendViewEffect(TicketReceiptEvent.OnVerifyEmail(phoneNumber))
                }
            }
            // Runs on both outcomes, so the dialog is closed whether or not the sync worked.
            clearDialog()
        }
    }

    public fun onVerifyEmail(wasVerified: Boolean) {
        // justVerified is true only on this path, which tells the use case the email was confirmed
        // just now. A false result does nothing.
        if (wasVerified) viewModelScope.launch { sendReceipt(true) }
    }

    private fun saveFileFromPermissionGranted() {
        viewModelScope.launch {
            if (uiState.value.receipt != null) {
                downloadReceiptUseCase.saveReceiptToDownloads()
            }
        }
    }

    /**
     * Does nothing when no receipt is in state yet, so sending before initialize has loaded one
     * has no effect.
     */
    private suspend fun sendReceipt(justVerified: Boolean) {
        uiState.value.receipt?.let {
            sendReceiptUseCase.sendReceipt(it.id, justVerified)
        }
    }

    /**
     * Launched separately so callers do not suspend while emit waits for collectors to take the
     * event.
     */
    private fun sendViewEffect(event: TicketReceiptEvent) {
        viewModelScope.launch {
            viewEffects.emit(event)
        }
    }

    private fun shareReceiptPDF() {
        viewModelScope.launch {
            val receipt: Receipt? = uiState.value.receipt
            if (receipt != null) {
                // The second argument is the order date as two-digit day, month and year joined by
                // dots, an underscore, then hour, minute and second joined by dots.
                downloadReceiptUseCase.downloadReceipt(
                    receipt.id,
                    receipt.orderDate.formatWithPattern("dd.MM.yy_HH.mm.ss"),
                )
            } else {
                Timber.d("Receipt is null in the view state.")
            }
        }
    }

    /**
     * Used both as the dialog's dismiss handlers and after the sync in the confirm path.
     */
    private fun clearDialog() = state.update { it.copy(dialogState = null) }

    /**
     * Only a result holding an outstanding order changes state. An error or empty result leaves
     * any earlier outstanding order in place and shows no error.
     */
    private suspend fun getOutstandingOrder(orderId: String) {
        outstandingOrderDataSource.getOutstandingOrder(orderId)!!
            .getOrNull()?.let { outstandingOrder ->
                state.update { it.copy(outstandingOrder = outstandingOrder) }
            }
    }
}
