/*
 * Decides whether a ticket purchase may go ahead from the summary screen. It resolves the chosen
 * payment method, then checks the offer, card expiry, operational flags and anonymous-purchase
 * rules. Any blocking error or dialog is written into the caller's view state flow.
 * canProceedWithPurchase is the only public function, and the private helpers feed it. The checks
 * run as one else-if chain in a fixed order, so only the first failure is reported per call.
 */
package no.calvadex.app.feature.tickettab.purchase.summary

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.isExpired
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.purchase.PurchasePaymentMethodUseCase
import no.calvadex.app.feature.tickettab.purchase.MappedOfferV3
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.dialogs.DialogContent
import app.api.models.OperationalFlagEnum
import no.calvadex.app.feature.tickettab.purchase.summary.PaymentMethod as PaymentMethodError
import timber.log.Timber

class TicketPurchaseSummaryUseCase(
    private val resourceProvider: ResourceProvider,
    private val preferredPaymentMethodUseCase: PurchasePaymentMethodUseCase,
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val userPreferences: UserPrefs,
    private val userContext: LoginStateProvider,
) {
    var warningShown = false

    // Closes the dialog currently shown in the view state.
    private fun resetViewState(viewState: MutableStateFlow<TicketPurchaseSummaryViewState>) {
        viewState.update {
            it.copy(dialogState = null)
        }
    }

    /**
     * Turns the selected payment method into the form an order needs. It returns null when nothing
     * is selected, which the caller reports as a missing payment method.
     */
    private fun resolvePaymentMethod(): OrderPaymentMethod? {
        val preferredPaymentMethod = preferredPaymentMethodUseCase.selectedMethod
        if (preferredPaymentMethod == null) {
            Timber.w("No payment method present")
            return null
        }
        // Any selected method that is not a card is treated as Cyrazo.
        return if (preferredPaymentMethod is PaymentMethod.CardPayment) {
            OrderPaymentMethod.CardPayment(
                card = preferredPaymentMethod.card,
            )
        } else {
            OrderPaymentMethod.Cyrazo()
        }
    }

    /**
     * A method counts as disabled when its operational flag is off. Cards depend on AeraPayment
     * and Cyrazo on CyrazoPayment. The when compiles without an else, so adding another order
     * payment type forces a branch here.
     */
    private fun isPaymentMethodDisabled(orderPaymentMethod: OrderPaymentMethod): Boolean =
        when (orderPaymentMethod) {
            is OrderPaymentMethod.CardPayment ->
                !operationalFlagDataSource.isEnabled(OperationalFlagEnum.AeraPayment)

            is OrderPaymentMethod.Cyrazo ->
                !operationalFlagDataSource.isEnabled(OperationalFlagEnum.CyrazoPayment)
        }

    /**
     * Returns true only for an unauthenticated user, when the offer asks for the warning, the app
     * is not in offline mode and the warning has not yet been shown this session. If any one of
     * these fails, the warning is suppressed.
     */
    private fun shouldShowAnonymousWarning(
        offerRequiresWarning: Boolean,
        warningShownInSession: Boolean,
    ): Boolean {
        val isAuthenticated = userContext.isAuthenticated()
        val isBuyingWhileOffline = userPreferences.offlineMode
        return !isAuthenticated &&
            offerRequiresWarning &&
            !isBuyingWhileOffline &&
            !warningShownInSession
    }

    /**
     * Returns true only when every check passes. On failure it either updates viewState or invokes
     * the callback, then returns false. A null offer returns false without touching the state.
     */
    fun canProceedWithPurchase(
        mappedOffer: MappedOfferV3?,
        onShowAnonymousPurchaseWarning: () -> Unit,
        viewState: MutableStateFlow<TicketPurchaseSummaryViewState>,
    ): Boolean {
        // The method is resolved before the offer check, so a missing method is still logged when
        // the offer is null.
        val orderPaymentMethod = resolvePaymentMethod()

        if (mappedOffer == null) {
            return false
        } else if (orderPaymentMethod == null) {
            viewState.update {
                it.copy(
                    paymentMethodError = PaymentMethodError.EmptyPaymentMethod,
                    errorText = resourceProvider.getString(AppResources.StringIds.paymentMethodMissing),
                )
            }
            return false
        } else if (orderPaymentMethod is OrderPaymentMethod.CardPayment && orderPaymentMethod.card.isExpired()) {
            viewState.update {
                it.copy(
                    paymentMethodError = PaymentMethodError.PaymentMethodExpired,
                    errorText = resourceProvider.getString(AppResources.StringIds.paymentMethodExpired),
                )
            }
            return false
        } else if (isPaymentMethodDisabled(orderPaymentMethod)) {
            // The title names the specific unavailable method, while the body text is shared by
            // both methods.
            val titleString =
                resourceProvider.getString(
                    when (orderPaymentMethod) {
                        is OrderPaymentMethod.CardPayment -> AppResources.StringIds.cardPaymentUnavailableTitle
                        is OrderPaymentMethod.Cyrazo -> AppResources.StringIds.cyrazoPaymentUnavailableTitle
                    },
                )

            val textString = resourceProvider.getString(AppResources.StringIds.paymentUnavailableText)

            // Both the confirm button and a dismiss clear dialogState, so the dialog closes either
            // way.
            viewState.update {
                it.copy(
                    dialogState =
                        DialogContent.Action(
                            image = AppResources.Dimens.paymentUnavailableImage,
                            title = titleString,
                            text = textString,
                            confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialogConfirm),
                            onClickConfirmButton = { resetViewState(viewState) },
                            onDismissRequest = { resetViewState(viewState) },
                        ),
                )
            }
            return false
        } else if (
            shouldShowAnonymousWarning(
                offerRequiresWarning = mappedOffer.shouldShowAnonymousPurchaseWarning,
                warningShownInSession = viewState.value.isBuyingAnonymouslyWarningShownInCurrentSession,
            )
        ) {
            // The flag is set before the callback runs, so this check passes on a later attempt.
            // For example, the first tap shows the warning and returns false, and a second tap can
            // return true if the other checks still pass.
            viewState.update { it.copy(isBuyingAnonymouslyWarningShownInCurrentSession = true) }
            onShowAnonymousPurchaseWarning()
            return false
        } else {
            // This is reached only when the offer and method exist, the method is neither expired
            // nor disabled, and no warning is due.
            return true
        }
    }
}
