/*
 * Drives a screen that starts a recurring ticket plan for one ticket and one saved card. At
 * construction it loads the ticket's passengers, zones and price into a single state flow, which
 * the UI renders. User actions arrive through onEvent and either change that state, such as the
 * terms checkbox, chosen card, error text or open dialog, or emit one-off navigation effects on a
 * separate shared flow. Starting the plan needs the terms checked and a card chosen. It then calls
 * the ticket repository, starts the card payment, refreshes tickets and navigates to the summary
 * without a way back.
 */
package no.calvadex.app.feature.tickettab.alrotix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.LogLevel
import monitoring.datadog.AppLogger
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeV3WithResources
import no.calvadex.app.common.extensions.describeZones
import no.calvadex.app.common.extensions.formatDateAndTimeWithWord
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.compose.components.paymentmethodlist.PaymentSendState
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.isCyrazoEnabled
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.dialogs.DialogContent
import timber.log.Timber
import tracking.logCheckoutClicked
import tracking.logErrorInfoClicked
import tracking.logPaymentMethodsClicked
import tracking.logStartTicketPlan
import tracking.logTicketClicked

/**
 * The ticket id may be null, and then no ticket is loaded and tapping the passenger row routes to
 * ticket selection. isRecurring only seeds isReactivating in the initial state.
 */
class AlroTixRegistrationViewModel
    internal constructor(
        private val ticketId: String?,
        private val isRecurring: Boolean,
        private val ticketDataSource: TicketRepository2,
        private val resourceProvider: ResourceProvider,
        private val cardsDataSource: CardsDataSource,
        private val deviceInfoProvider: DeviceInfo,
        private val analyticsClient: AnalyticsClient,
        private val logger: AppLogger,
        featureFlagClient: FeatureFlagRepository,
    ) : ViewModel() {
        // The Cyrazo flag is read once at construction, so a later flag change does not reach this
        // screen.
        private val uiState =
            MutableStateFlow(
                value =
                    AlroTixRegistrationViewState(
                        ticketId = ticketId,
                        isReactivating = isRecurring,
                        isCyrazoEnabled = featureFlagClient.isCyrazoEnabled(),
                    ),
            )

        // With no replay, an effect emitted while no collector is active is not kept for a later
        // collector, so the UI has to collect this flow while the screen is visible.
        private val effects = MutableSharedFlow<AlroTixNavigation>()

        init {
            // Loading starts as soon as the view model exists, before any UI collects, so the
            // fields may already be filled by the time the first state is read.
            getTicket()
        }

        val uiStateFlow: StateFlow<AlroTixRegistrationViewState>
            get() = uiState.asStateFlow()
        val effectsFlow: SharedFlow<AlroTixNavigation>
            get() = effects.asSharedFlow()

        fun onEvent(event: AlroTixViewAction) {
            when (event) {
                is AlroTixViewAction.ConfirmConditionClicked -> {
                    // The new value comes from the state carried by the event, not from uiState.
                    // UNCHECKED or ERROR becomes CHECKED and CHECKED becomes UNCHECKED. After a
                    // failed start has set ERROR, one tap gives CHECKED. Every toggle also clears
                    // the error text.
                    uiState.update { value ->
                        value.copy(
                            termsCheck =
                                if (event.value == CheckboxState.UNCHECKED || event.value == CheckboxState.ERROR) {
                                    CheckboxState.CHECKED
                                } else {
                                    CheckboxState.UNCHECKED
                                },
                            errorMessage = null,
                        )
                    }
                }

                is AlroTixViewAction.SelectPaymentMethod -> handlePaymentEvent(event = event.paymentListCardState)

                // Back goes out as an effect rather than a state change, so it fires once and is
                // not replayed when the state is collected again.
                AlroTixViewAction.BackClicked -> {
                    sendViewEffect(
                        viewEffect = AlroTixNavigation.BackNavigation,
                    )
                }

                // The event is logged before the plan starts. startTicketPlan checks the terms and
                // card itself, so nothing is checked here.
                AlroTixViewAction.InfoClicked -> {
                    logStartTicketPlan(analyticsClient)
                    startTicketPlan()
                }

                AlroTixViewAction.ZoneClicked -> showConfirmDialog()

                // This path checks only the terms box and not the card, unlike TermsClicked below,
                // which checks only the card.
                AlroTixViewAction.ContinueClicked -> {
                    if (uiState.value.termsCheck == CheckboxState.CHECKED) {
                        sendResult(AlroTixRoute.ConfirmationRoute)
                    } else {
                        uiState.update { value ->
                            value.copy(
                                errorMessage = resourceProvider.getString(resId = R.string.recurring_sale_terms_error),
                            )
                        }
                    }
                }

                AlroTixViewAction.PassengerClicked -> {
                    logTicketClicked(analyticsClient)
                    // Without a ticket the user has to pick one first
                    if (ticketId == null) {
                        sendResult(AlroTixRoute.TravelerZoneRoute)
                    } else {
                        sendResult(AlroTixRoute.InformationRoute)
                    }
                }

                // Logs the payment-methods event and opens the payment method route, where a card
                // can be chosen again.
                AlroTixViewAction.RetryClicked -> {
                    logPaymentMethodsClicked(analyticsClient)
                    sendResult(AlroTixRoute.PaymentMethodRoute)
                }

                AlroTixViewAction.TermsClicked -> {
                    logCheckoutClicked(analyticsClient)
                    // Checkout needs a selected card. A Cyrazo choice never sets
                    // preferredPaymentCard, so only a card choice lets checkout through.
                    if (uiState.value.preferredPaymentCard != null) {
                        sendResult(AlroTixRoute.ConfirmationRoute)
                    } else {
                        uiState.update { value ->
                            value.copy(
                                errorMessage = resourceProvider.getString(resId = R.string.recurring_sale_payment_method_missing),
                            )
                        }
                    }
                }

                AlroTixViewAction.PaymentMethodClicked -> sendResult(AlroTixRoute.InformationRoute)

                AlroTixViewAction.NotificationsClicked -> {
                    logErrorInfoClicked(analyticsClient)
                    showErrorDialog()
                }

                // Clears both the error text and any open dialog. The dialog callbacks go through
                // clearTransientState, which clears only the dialog.
                AlroTixViewAction.DismissClicked -> {
                    uiState.update { value -> value.copy(errorMessage = null, dialog = null) }
                }
            }
        }

        // Inside the update lambda, value is the current state. The route parameter is the value
        // passed to OnNavigate below. Error and dialog are cleared before navigating, so they are
        // gone when the user comes back.
        private fun sendResult(value: AlroTixRoute) {
            uiState.update { value -> value.copy(errorMessage = null, dialog = null) }

            sendViewEffect(
                viewEffect = AlroTixNavigation.OnNavigate(route = value),
            )
        }

        // An expired card removes the stored card id, so a later TermsClicked shows the
        // missing-method error and startTicketPlan stops before the repository call. Any other
        // send state leaves the state as it is.
        private fun handlePaymentEvent(event: PaymentSendState) {
            when (event) {
                is PaymentSendState.ExpiredCard -> {
                    uiState.update { value -> value.copy(preferredPaymentCard = null) }
                }

                is PaymentSendState.OnCardClicked -> handlePaymentState(method = event.preferredPaymentMethod)
                is PaymentSendState.Success -> handlePaymentState(method = event.preferredPaymentMethod)
                else -> Unit
            }
        }

        // Only the card's id is kept. Choosing a card also clears the error text.
        private fun handlePaymentState(method: PaymentMethod) {
            when (method) {
                is PaymentMethod.CardPayment -> {
                    uiState.update { value ->
                        value.copy(preferredPaymentCard = method.card.id, errorMessage = null)
                    }
                }

                is PaymentMethod.CyrazoPayment -> Unit
            }
        }

        // emit suspends, and onEvent and the dialog callbacks are not suspending, so each effect
        // is sent from its own coroutine in viewModelScope.
        private fun sendViewEffect(viewEffect: AlroTixNavigation) {
            viewModelScope.launch { effects.emit(viewEffect) }
        }

        // Reached through ZoneClicked. Confirming closes the flow, while the dismiss button or a
        // dismiss request only removes the dialog.
        private fun showConfirmDialog() {
            // Strings are resolved once, when the dialog is built. The three callbacks are stored
            // in the state and run later from the UI.
            val dialogState =
                DialogContent.Action(
                    image = R.drawable.recurring_sale_confirm_dialog_icon,
                    title = resourceProvider.getString(R.string.recurring_sale_confirm_dialog_title),
                    text = resourceProvider.getString(R.string.recurring_sale_confirm_dialog_text),
                    confirmButtonText = resourceProvider.getString(R.string.recurring_sale_confirm_dialog_confirm),
                    onClickConfirmButton = { onConfirmDialogPositive() },
                    dismissButtonText = resourceProvider.getString(R.string.recurring_sale_confirm_dialog_dismiss),
                    onClickDismiss = { onConfirmDialogNegative() },
                    onDismissRequest = { onConfirmDialogDismiss() },
                    isDestructiveAction = false,
                )

            uiState.update { value ->
                value.copy(dialog = dialogState)
            }
        }

        // The up navigation effect is sent before the dialog is removed from the state.
        private fun onConfirmDialogPositive() {
            sendViewEffect(viewEffect = AlroTixNavigation.UpNavigation)
            clearTransientState()
        }

        private fun onConfirmDialogNegative() {
            clearTransientState()
        }

        private fun onConfirmDialogDismiss() {
            clearTransientState()
        }

        // This dialog has only a confirm button. Both confirming it and dismissing it just close
        // it.
        private fun showErrorDialog() {
            val dialogState =
                DialogContent.Action(
                    image = R.drawable.recurring_sale_error_dialog_icon,
                    title = resourceProvider.getString(R.string.recurring_sale_error_dialog_title),
                    text = resourceProvider.getString(R.string.recurring_sale_error_dialog_text),
                    confirmButtonText = resourceProvider.getString(R.string.recurring_sale_error_dialog_confirm),
                    onClickConfirmButton = { onErrorDialogPositive() },
                    onDismissRequest = { onErrorDialogDismiss() },
                )

            uiState.update { value ->
                value.copy(dialog = dialogState)
            }
        }

        private fun onErrorDialogPositive() {
            clearTransientState()
        }

        private fun onErrorDialogDismiss() {
            clearTransientState()
        }

        // Order of steps: check the terms, show loading, require a ticket and a card, call the
        // repository, then on success start the payment, refresh tickets and navigate. Unchecked
        // terms set the box to ERROR with the terms message and stop before loading is shown.
        private fun startTicketPlan() {
            viewModelScope.launch {
                if (uiState.value.termsCheck != CheckboxState.CHECKED) {
                    uiState.update { value ->
                        val errorMessage = resourceProvider.getString(resId = R.string.recurring_sale_terms_error)
                        value.copy(
                            termsCheck = CheckboxState.ERROR,
                            errorMessage = errorMessage,
                        )
                    }
                    return@launch
                }

                // The start error flag is reset here, so a retry hides the error left by an
                // earlier failed attempt while the new call runs.
                uiState.update { value ->
                    value.copy(
                        primaryButtonState = LoadingState.Loading,
                        shouldShowStartSubscriptionError = false,
                        errorMessage = null,
                    )
                }

                // Both ids are read from the current state. The ticket id is the constructor
                // value, and the card id is the last CardPayment choice, which is cleared by
                // ExpiredCard.
                val ticketId = uiState.value.ticketId ?: return@launch
                val paymentMethodId = uiState.value.preferredPaymentCard ?: return@launch

                if (uiState.value.termsCheck == CheckboxState.CHECKED) {
                    when (
                        val response =
                            ticketDataSource
                                .getAlroTix(
                                    ticketId,
                                    paymentMethodId,
                                )
                    ) {
                        is Outcome.Error -> {
                            // A failed start leaves the chosen card and checked terms in place, so
                            // the user can start again without choosing them anew.
                            uiState.update { currentState ->
                                currentState.copy(
                                    primaryButtonState = LoadingState.Error,
                                    shouldShowStartSubscriptionError = true,
                                )
                            }
                            // The warning carries the repository's error message, the ticket id
                            // and the card id as attributes.
                            logger.log(
                                "Recurring sale: start failed",
                                LogLevel.Warn,
                                attributes = mapOf("message" to response.errorMessage, "ticketId" to ticketId, "cardRef" to paymentMethodId),
                            )
                        }

                        is Outcome.Success -> {
                            // The start date comes from the repository response and is formatted
                            // with the result of deviceInfoProvider.isSupported(). That string is
                            // then placed into the start-date text resource.
                            val startDate =
                                response.data.startDate.formatDateAndTimeWithWord(
                                    resourceProvider,
                                    deviceInfoProvider.isSupported(),
                                )

                            uiState.update { currentState ->
                                currentState.copy(
                                    primaryButtonState = LoadingState.Success,
                                    startDateString = resourceProvider.formatString(R.string.recurring_sale_start_date, startDate),
                                )
                            }
                            // The payment starts only after the button has already switched to
                            // Success. The ticket list is fetched again before navigating.
                            cardsDataSource.startPayment(
                                PaymentFlow.TicketPlan,
                                paymentMethodId,
                            )
                            ticketDataSource.getTickets()
                            // Navigation to the summary is sent 500 ms after the button switched
                            // to Success.
                            delay(500)
                            // ableToPopBack is false on this route, unlike the routes sent through
                            // sendResult.
                            sendViewEffect(
                                viewEffect =
                                    AlroTixNavigation.OnNavigate(
                                        route = AlroTixRoute.SummaryRoute,
                                        ableToPopBack = false,
                                    ),
                            )
                        }
                    }
                }
            }
        }

        // Only the dialog is cleared. Any error text stays on screen, unlike after DismissClicked
        // or sendResult.
        private fun clearTransientState() {
            uiState.update { value ->
                value.copy(
                    dialog = null,
                )
            }
        }

        // Takes only the first value from observeTicket and does not keep observing, so later
        // ticket changes do not reach this screen.
        private fun getTicket() {
            viewModelScope.launch {
                if (ticketId == null) return@launch

                try {
                    // If the first value is not a Ticket, the cast throws. The catch below then
                    // logs it at debug level, and the passengers, type, price and zones keep their
                    // initial values.
                    val ticket =
                        ticketDataSource
                            .observeTicket(ticketId)
                            .first() as Ticket

                    val mappedPassengers = ticket.passengers.describeV3WithResources(resourceProvider)

                    val mappedZones =
                        ticket.zoneList.describeZones(
                            resourceProvider = resourceProvider,
                        )

                    val formattedPrice =
                        ticket.price.getCurrencyString(
                            resourceProvider,
                        )

                    // All four display fields are set in one update, so the UI never shows some of
                    // them filled and others not.
                    uiState.update { currentState ->
                        currentState.copy(
                            passengers = mappedPassengers,
                            ticketType = ticket.readableTicketType.productName,
                            price = formattedPrice,
                            zonesSummary = mappedZones,
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup, the cast or the formatting ends up here. It
                    // is logged only at debug level, and the state is left unchanged.
                    Timber.d("TicketDelivery is not a ticket: $e")
                }
            }
        }
    }
