/*
 * Drives a send-receipt flow and exposes its progress as a state flow. emailVerificationState
 * reads the customer's verification status from the user repository. When the customer is not
 * verified, it returns the profile's email and phone. sendReceipt sets the state to Sending, calls
 * the ticket repository for the order, and passes the outcome to publishTemporaryState. That
 * method shows a status for four seconds and then returns to Pending. Instances are built only
 * through createFromScope, which takes every dependency from a Koin scope.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.user.UserRepository
import org.koin.core.scope.Scope
import user.model.VerificationStatus

class SendReceiptUseCase private constructor(
    private val ticketRepository: TicketRepository2,
    private val userRepository: UserRepository,
    private val analyticsTracker: AnalyticsClient,
    private val resources: ResourceProvider,
) {
    private val _state: MutableStateFlow<SendReceiptState> = MutableStateFlow(SendReceiptState())
    /**
     * The public value is the same MutableStateFlow, so callers can write to it as well as read
     * it.
     */
    val state = _state

    suspend fun emailVerificationState(): VerificationState {
        // A null result throws at the double bang. An Error outcome publishes its message as a
        // temporary status, which suspends this call for four seconds before it returns.
        return when (val customerInfo = userRepository.getCustomerInfo()!!) {
            is Outcome.Error -> {
                publishTemporaryState(
                    status = SendReceiptStatus.Error(customerInfo.errorMessage),
                )
                VerificationState.ErrorFetchingVerification
            }
            is Outcome.Success ->
                when (customerInfo.data) {
                    VerificationStatus.VERIFIED -> {
                        VerificationState.Verified
                    }
                    else -> {
                        // Every status other than VERIFIED lands here. A failed or absent profile
                        // yields empty email and phone instead of an error.
                        val userProfile = userRepository.getProfile(false)!!.getOrNull()
                        val email = userProfile?.email ?: ""
                        val phone = userProfile?.phone ?: ""
                        VerificationState.NeedsVerification(email, phone)
                    }
                }
        }
    }

    suspend fun sendReceipt(
        orderId: String,
        verifiedEmailFirst: Boolean,
    ) {
        // Only a Sending status blocks a new call. While a Success or Error status is shown for
        // four seconds, a new call goes through.
        val isLoading = _state.value.status == SendReceiptStatus.Sending
        if (isLoading) return

        _state.update { it.copy(status = SendReceiptStatus.Sending) }
        val result = ticketRepository.cancelTicket(orderId)
        when (result) {
            is Outcome.Error ->
                publishTemporaryState(SendReceiptStatus.Error(result.errorMessage))
            is Outcome.Success -> {
                val successMessage =
                    if (verifiedEmailFirst) {
                        resources.getString(AppResources.StringIds.email_receipt_sent)
                    } else {
                        // When the email was not verified first, the message names the profile's
                        // email, or an empty string if none is loaded.
                        val email = userRepository.getProfile(true)!!.getOrNull()?.email ?: ""
                        resources.formatString(
                            AppResources.StringIds.email_receipt_sent_to,
                            email,
                        )
                    }
                publishTemporaryState(SendReceiptStatus.Success, successMessage)
                // Analytics is logged only after the four-second display ends, because
                // publishTemporaryState suspends until then.
                analyticsTracker.logSentReceipt(ReceiptScreenType.Receipt)
            }
        }
    }

    private suspend fun publishTemporaryState(
        status: SendReceiptStatus,
        message: String = "",
    ) {
        // The message is written only with the later Pending update, so it stays unchanged while
        // the status shows. An error call passes the default empty message, which clears earlier
        // text.
        _state.update { it.copy(status = status) }
        delay(4.seconds)
        _state.update {
            it.copy(status = SendReceiptStatus.Pending, message = message)
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build one. Each get resolves its
         * dependency by the parameter's type.
         */
        fun createFromScope(koinScope: Scope): SendReceiptUseCase {
            return SendReceiptUseCase(
                ticketRepository = koinScope.get(),
                userRepository = koinScope.get(),
                analyticsTracker = koinScope.get(),
                resources = koinScope.get(),
            )
        }
    }
}
