/*
 * Drives the details screen for the ticket with id mainTicketId. From init, getTickets collects
 * refreshUseCase and, for each emission, looks up that ticket, derives its TicketState and pending
 * supplement, and rebuilds the row sections, payment section, banner, action buttons and
 * related-ticket rows into _viewState. Rows and buttons carry click lambdas that either emit
 * one-off TicketDetailsAction2 effects on _viewEffects or start repository work (activation, plan
 * requests, purchase setup). Repository work usually swaps in placeholders through showLoading and
 * leaves the next emission to rebuild the screen. Dialogs live in dialogState and are removed by
 * clearDialog, and the refreshEnabled flag pauses rebuilding while the cancel-ticket modal is
 * open.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.formatDateAndTimeWithWord
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.common.extensions.toPaymentMethodItem
import no.calvadex.app.common.extensions.toProducts
import no.calvadex.app.common.extensions.toItemSummary
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.extensions.truncateToMinute
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.TimePoint
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.TicketAction
import no.calvadex.app.feature.ticket.activation.ActivationTiming
import no.calvadex.app.feature.ticket.activation.TicketActivationDateSelection
import no.calvadex.app.feature.ticket.logChangeTicketClick
import no.calvadex.app.feature.ticket.logSharedPickupCode
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.ticket.purchaseSourceName
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.common.TicketState3
import no.calvadex.app.feature.tickettab.common.toTicketItemState
import no.calvadex.app.feature.tickettab.main.TicketMessageState
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.ConsistencyResult
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.payment.CardsDataSource
import no.calvadex.lib.data.payment.model.Card
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.activateTicketDefault
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.ticketV2.model.AlroTix
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketV2.model.TicketStatus
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.renbeto.ds.view.buttons.ButtonStyle
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType
import productfilter.ProductFilterItem
import productfilter.model.FareZoneId
import productfilter.model.Products
import ticket.screen.CancelTicketSource
import ticket.screen.logCancelTicketClicked
import ticket.screen.logTicketActivated
import app.alrotix.confirmation.trackReactivatedSubscriptionClicked
import app.alrotix.confirmation.trackStartSignupClicked
import app.alrotix.confirmation.trackStopSubscriptionClicked

/**
 * mainTicketId fixes the single ticket this instance shows; clock supplies the current time used
 * for the change-start-time bounds and the deadline.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class TicketTabDetailsViewModel(
    private val resourceProvider: ResourceProvider,
    private val refreshUseCase: TicketScreenRefreshUseCase,
    private val ticketDataSource: TicketRepository2,
    private val appLogger: AppLogger,
    private val analyticsClient: AnalyticsClient,
    private val pickupUseCase: PickupUseCase,
    private val userContext: LoginStateProvider,
    private val cardsDataSource: CardsDataSource,
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val featureFlagClient: FeatureFlagRepository,
    private val mainTicketId: String,
    private val clock: Clock2,
    private val userProperties: AnalyticsConfig,
) : ViewModel() {
    // Orders buttons by style, with call-to-action buttons last
    class CtaLastComparator : Comparator<TicketDetailsCallToActionButton> {
        /**
         * Maps a CTA button to Integer.MAX_VALUE and any other style to its ordinal, so a CTA
         * compares greater than every other style. Two non-CTA buttons order by ordinal, and two
         * CTA buttons compare equal (0).
         */
        override fun compare(
            first: TicketDetailsCallToActionButton,
            second: TicketDetailsCallToActionButton,
        ): Int = compareValues(
            if (first.type == ButtonStyle.CTA) Integer.MAX_VALUE else first.type.ordinal,
            if (second.type == ButtonStyle.CTA) Integer.MAX_VALUE else second.type.ordinal,
        )
    }

    /**
     * Single source of screen state. Every change goes through update with copy, so fields not
     * named in a given copy keep their values.
     */
    private var _viewState = MutableStateFlow(TicketDetailsViewState())
    /**
     * Set to false when the cancel-ticket modal opens and back to true only by
     * ShowTicketCancelDismiss; while it is false, getTickets ignores every refresh emission.
     */
    private var refreshEnabled = true

    /**
     * Created with no replay and no buffer. An effect emitted while nothing collects is dropped,
     * and one emitted while the screen collects suspends its coroutine until it is delivered.
     */
    private val _viewEffects = MutableSharedFlow<TicketDetailsAction2>()

    /**
     * Collection starts at construction, so the state fills as soon as refreshUseCase emits.
     */
    init {
        getTickets()
    }

    private fun getTickets() {
        viewModelScope.launch {
            // collectLatest cancels the block for an older emission when a newer one arrives. As a
            // result, a payment-card lookup still suspended in getPaymentActions never writes
            // state built from stale data.
            refreshUseCase.observeRefreshItems()
                .collectLatest { refreshState ->
                    if (!refreshEnabled) return@collectLatest
                    // If the refresh data has no ticket with mainTicketId, the emission is skipped
                    // and the previous state, placeholders included, stays on screen.
                    val ticketState = refreshState.ticketStateFor(mainTicketId) ?: return@collectLatest
                    val ticketDeliverable = refreshState.ticketFor(mainTicketId)
                    // The main ticket's pending supplement; null when the main item is not a
                    // Ticket or findPendingSupplement finds none.
                    val activeTicket = refreshState.activeTicketFor(mainTicketId)
                    val sections = buildSectionsForState(ticketState, ticketDeliverable, activeTicket)
                    val paymentSections = getPaymentActions(ticketState, ticketDeliverable)
                    // All derived parts are written in one update, so the screen never shows a mix
                    // of old and new sections. dialogState is not touched, so an open dialog
                    // survives a refresh.
                    _viewState.update {
                        it.copy(
                            ticketItemState = ticketState,
                            extraActions = sections,
                            paymentActions = paymentSections,
                            messageState = buildTicketBanner(ticketState, refreshState),
                            actionButtons = getTicketActions(ticketState, ticketDeliverable, activeTicket),
                            drabeNexActions = buildRelatedTicketSections(ticketState, activeTicket),
                        )
                    }
                }
        }
    }

    /**
     * Returns at most one section: the payment card for a renewing AlroTix plan. The card chosen
     * for the TicketPlan flow is checked against the plan's paymentCardId, and an Error or null
     * result from the flow lookup is treated like having no flow card.
     */
    private suspend fun getPaymentActions(
        state: TicketState,
        ticketDeliverable: Ticket2?,
    ): List<TicketDetailsActionList> {
        if (state !is TicketState.AlroTixTicket) return emptyList()
        // The cast relies on a AlroTixTicket state always being paired with a Ticket
        // deliverable.
        val ticket = ticketDeliverable as Ticket
        val alroTix = ticket.alroTix
        // No payment section unless the plan will renew and a recurring sale exists.
        if (!state.willRenew || alroTix == null) return emptyList()
        // Example: with plan card "A" and flow card "A", the flow card is returned as is. With
        // flow card "B", or with no flow card, "A" is looked up through findCard instead.
        val payPaymentCard = when (val result = cardsDataSource.getCardForFlow(PaymentFlow.TicketPlan)) {
            is Outcome.Error, null -> getPayPaymentCardForTicketPlan(alroTix.paymentCardId, null)
            is Outcome.Success -> getPayPaymentCardForTicketPlan(alroTix.paymentCardId, result.data)
        }
        // The card is resolved via paymentCardId, while the edit action carries
        // alroTix.id.
        return listOf(buildPaymentSection(card = payPaymentCard, ticketPlanId = alroTix.id))
    }

    // Picks the card used for the ticket plan and stores it as the ticket plan's payment card.
    private suspend fun getPayPaymentCardForTicketPlan(
        paymentCardId: String?,
        card: Card?,
    ): Card? {
        // Also true when both are null, so no card and no plan card id yield null without any
        // lookup.
        if (card?.id == paymentCardId) return card
        // No flow card but a known plan card: the card is looked up and, when found, made the
        // TicketPlan flow's card. A failed lookup returns null.
        if (card == null && paymentCardId != null) {
            val cachedCard = cardsDataSource.findCard(paymentCardId)
            if (cachedCard != null) {
                cardsDataSource.startPayment(PaymentFlow.TicketPlan, cachedCard.id)
            }
            return cachedCard
        }
        // The flow card differs from the plan card: the plan's card wins and replaces the flow's
        // choice in the same way.
        if (card != null && paymentCardId != null && card.id != paymentCardId) {
            val cachedCard = cardsDataSource.findCard(paymentCardId)
            if (cachedCard != null) {
                cardsDataSource.startPayment(PaymentFlow.TicketPlan, cachedCard.id)
            }
            return cachedCard
        }
        // Only reached with a flow card but no paymentCardId. The flow card is not used, and the
        // section shows the no-card row.
        return null
    }

    /**
     * With a card, shows its title, secondary text and expiry text with an edit action; without
     * one, shows a single text row. Either way a click emits ChangeTicketPlanPaymentMethod with
     * the plan id.
     */
    private fun buildPaymentSection(card: Card?, ticketPlanId: String): TicketDetailsActionList =
        if (card != null) {
            val cardItem = card.toPaymentMethodItem(resourceProvider)
            TicketDetailsActionList(
                label = resourceProvider.getString(R.string.Yw),
                listItems = listOf(
                    ListItem.PaymentItem(
                        text = cardItem.title,
                        secondaryText = cardItem.secondaryText,
                        expiredText = cardItem.expiredText,
                        type = cardItem.type,
                        action = CellConstants.CellAction.EDIT,
                        onClick = { sendViewEffect(TicketDetailsAction2.ChangeTicketPlanPaymentMethod(ticketPlanId)) },
                    ),
                ),
            )
        } else {
            TicketDetailsActionList(
                label = resourceProvider.getString(R.string.Yw),
                listItems = listOf(
                    ListItem.PaymentItem(
                        text = resourceProvider.getString(R.string.so),
                        onClick = { sendViewEffect(TicketDetailsAction2.ChangeTicketPlanPaymentMethod(ticketPlanId)) },
                    ),
                ),
            )
        }

    /**
     * Maps each screen event to its handler: a confirmed time goes to updateActivationDate, and a
     * refresh is passed on with its delay.
     */
    fun onEvent(event: TicketDetailsAction) {
        when (event) {
            is TicketDetailsAction.ChangeTimeConfirmed -> updateActivationDate(event.selection, event.ticketId)
            // After a successful cancel the refresh flag is left off; the dialog's buttons pop
            // navigation instead.
            TicketDetailsAction.ShowTicketCancelSuccess -> showTicketUnavailableDialog()
            // Closing the cancel modal without cancelling turns refresh back on. The state is
            // rebuilt at the next emission, not immediately.
            TicketDetailsAction.ShowTicketCancelDismiss -> refreshEnabled = true
            is TicketDetailsAction.RefreshView -> refreshView(delayMillis = event.delay)
        }
    }

    /**
     * Shows placeholders at once, waits delayMillis (0 for RefreshView's default), then asks the
     * repository for tickets. The placeholders stay until getTickets writes the next emission.
     */
    private fun refreshView(delayMillis: Long) {
        viewModelScope.launch {
            showLoading()
            delay(delayMillis)
            ticketDataSource.getTickets()
        }
    }

    /**
     * Collects up to three buttons: the state's primary action, an action for the main ticket
     * itself, and one for its pending supplement; null entries are dropped. sortedBy on the
     * Boolean is stable and puts false before true, so non-CTA buttons keep their relative order
     * and CTA buttons follow. For example, [control CTA, DrabeNex secondary] becomes [DrabeNex,
     * control].
     */
    private fun getTicketActions(
        ticketState: TicketState,
        ticketDeliverable: Ticket2?,
        activeTicket: Ticket?,
    ): List<TicketDetailsCallToActionButton> {
        val primary = buildPrimaryAction(ticketState, ticketDeliverable)
        // The main ticket gets hideToTri = false, so only its DrabeNex purchase button can appear
        // here.
        val secondary = (ticketDeliverable as? Ticket)?.let { buildTicketAction(it, hideToTri = false) }
        val tertiary = buildTicketAction(activeTicket, hideToTri = true)
        // Call-to-action buttons are placed last.
        return listOfNotNull(primary, secondary, tertiary).sortedBy { it.type == ButtonStyle.CTA }
    }

    /**
     * Chooses the state's main button. Each button gets a new random id on every rebuild, and
     * updateTicketStateFor uses that id to find it. ValidTicket and AlroTixTicket both get the
     * control button, whose !! is evaluated only when it is clicked.
     */
    private fun buildPrimaryAction(
        ticketState: TicketState,
        ticketDeliverable: Ticket2?,
    ): TicketDetailsCallToActionButton? =
        when (ticketState) {
            is TicketState.ValidTicket ->
                TicketDetailsCallToActionButton(
                    id = UUID.randomUUID().toString(),
                    icon = R.drawable.c7,
                    title = resourceProvider.getString(R.string.ticket_control_title),
                    action = { sendViewEffect(TicketDetailsAction2.ShowControl(ticketId = ticketDeliverable!!.id)) },
                    type = ButtonStyle.CTA,
                )

            is TicketState.PendingTicket -> {
                // A pending ticket shows a start-now button only when it is a Ticket with
                // canStartAlroTix, and its dialog opens with isLastActivation false. Other pending
                // tickets get no primary button.
                val ticket = ticketDeliverable as? Ticket
                when {
                    ticket != null && ticket.canStartAlroTix -> {
                        val id = UUID.randomUUID().toString()
                        TicketDetailsCallToActionButton(
                            id = id,
                            icon = R.drawable.K6,
                            title = resourceProvider.getString(R.string.Kw),
                            action = { showStartNowDialog(ticket.id, false, id) },
                            type = ButtonStyle.SECONDARY,
                        )
                    }

                    else -> null
                }
            }

            is TicketState.NotActiveOnThisDevice ->
                TicketDetailsCallToActionButton(
                    id = UUID.randomUUID().toString(),
                    icon = R.drawable.v3,
                    title = resourceProvider.getString(R.string.X3),
                    action = {
                        val ticket = ticketDeliverable as Ticket
                        sendViewEffect(TicketDetailsAction2.ShowMoveHereDialog(ticket))
                    },
                    type = ButtonStyle.CTA,
                )

            is TicketState.PickupTicket ->
                TicketDetailsCallToActionButton(
                    id = UUID.randomUUID().toString(),
                    icon = R.drawable.B7,
                    title = resourceProvider.getString(R.string.Xw),
                    action = { onPickupClicked(ticketDeliverable) },
                    type = ButtonStyle.CTA,
                )

            is TicketState.AlroTixTicket ->
                TicketDetailsCallToActionButton(
                    id = UUID.randomUUID().toString(),
                    icon = R.drawable.c7,
                    title = resourceProvider.getString(R.string.ticket_control_title),
                    action = { sendViewEffect(TicketDetailsAction2.ShowControl(ticketId = ticketDeliverable!!.id)) },
                    type = ButtonStyle.CTA,
                )

            else -> null
        }

    /**
     * Logs the share, builds the deep link from the pickup ticket, and emits a share-sheet effect
     * with the type name, code and link. It runs from the PickupTicket state's button, and the
     * cast throws if the deliverable is not a PickupTicket.
     */
    private fun onPickupClicked(ticketDeliverable: Ticket2?) {
        analyticsClient.logSharedPickupCode()
        val pickupTicket = ticketDeliverable as PickupTicket
        val url = pickupUseCase.buildTicketUrl(pickupTicket)
        // A pickup without a code is shared with an empty code.
        val pickupCode = pickupTicket.pickupCode ?: ""
        val ticketType = pickupTicket.readableTicketType.productName
        sendViewEffect(
            TicketDetailsAction2.ShowPickupShareSheet(
                ticketTypeName = ticketType,
                pickupCode = pickupCode,
                deepLinkUrl = url,
            ),
        )
    }

    /**
     * Returns a button only for a ticket active on this device. Buying DrabeNex takes precedence,
     * so a ticket with both canBuyDrabeNex and findActiveTicket gets only that button. Otherwise,
     * when hideToTri is true and findActiveTicket holds, it returns a start-now button whose
     * dialog uses the last-activation title. A null ticket yields no button.
     */
    private fun buildTicketAction(
        ticket: Ticket?,
        hideToTri: Boolean,
    ): TicketDetailsCallToActionButton? =
        when {
            ticket != null && ticket.canBuyDrabeNex && ticket.isActiveOnThisDevice -> {
                val id = UUID.randomUUID().toString()
                TicketDetailsCallToActionButton(
                    id = id,
                    icon = null,
                    title = resourceProvider.getString(R.string.FA),
                    type = ButtonStyle.SECONDARY,
                    action = { launchPurchaseDrabeNex(ticket) },
                )
            }

            ticket != null && ticket.findActiveTicket && ticket.isActiveOnThisDevice && hideToTri -> {
                val id = UUID.randomUUID().toString()
                TicketDetailsCallToActionButton(
                    id = id,
                    icon = R.drawable.K6,
                    title = resourceProvider.getString(R.string.Rw),
                    type = ButtonStyle.SECONDARY,
                    action = {
                        showStartNowDialog(
                            ticket.id,
                            true,
                            id,
                        )
                    },
                )
            }

            else -> null
        }

    /**
     * Starts a DrabeNex purchase in one of two ways depending on the purchase-flow flag; both ways
     * set the analytics version to V2 first.
     */
    private fun launchPurchaseDrabeNex(ticket: Ticket) {
        viewModelScope.launch {
            // With the flag off, the whole ticket is handed to the screen in a
            // PurchaseAdditionalZoneTicket effect and the method stops.
            if (!featureFlagClient.isTicketPurchaseFlowV3Enabled) {
                userProperties.setVersion(AnalyticsVersion.V2)
                sendViewEffect(TicketDetailsAction2.PurchaseAdditionalZoneTicket(ticket))
                return@launch
            }
            userProperties.setVersion(AnalyticsVersion.V2)
            // If loading the ticket's zones fails, nothing is emitted and the click has no visible
            // effect.
            val proposals = ticketDataSource.getTicketZones(ticket.id).getOrNull()
                ?: return@launch
            val proposalFilter = proposals.toItemSummary()
            val products = proposals.toProducts()
            val ticketFilter = ProductFilterItem.ExtendTicketId(ticket.id)
            val zoneFilter = ProductFilterItem.MainTicketZones(ticket.zoneList.map { FareZoneId(it.id) })
            val sourceFilter = ProductFilterItem.AnalyticsSource(PurchaseSource.DRABENEX.purchaseSourceName())
            // The filters are the proposal summary, the ticket to extend, the main ticket's fare
            // zones and the DRABENEX analytics source. Filters and categories are stored in the
            // purchase use case before LaunchPurchaseFlow is emitted, so they are already set when
            // the effect is sent.
            ticketPurchaseUseCase.setFilters(listOf(proposalFilter, ticketFilter, zoneFilter, sourceFilter))
            ticketPurchaseUseCase.updateCategories(Products.Basic(products), true)
            sendViewEffect(TicketDetailsAction2.LaunchPurchaseFlow)
        }
    }

    /**
     * Opens a confirm dialog for starting ticketId now; isLastActivation only picks the title.
     * buttonId names the button whose progress state tracks the request.
     */
    private fun showStartNowDialog(
        ticketId: String,
        isLastActivation: Boolean,
        buttonId: String,
    ) {
        // Runs on confirm: closes the dialog, marks the button loading, shows placeholders and
        // awaits the default activation. An Error marks the button failed and logs nothing.
        fun startTicketNow() {
            clearDialog()
            viewModelScope.launch {
                updateTicketStateFor(LoadingState.Loading, buttonId)
                showLoading()
                // EventuallyConsistentSuccess is handled like Success, including the activation analytics event.
                when (ticketDataSource.activateTicketDefault(ticketId)) {
                    is ConsistencyResult.Success -> {
                        analyticsClient.logTicketActivated()
                        updateTicketStateFor(LoadingState.Success, buttonId)
                    }

                    is ConsistencyResult.Error -> updateTicketStateFor(LoadingState.Error, buttonId)

                    is ConsistencyResult.EventuallyConsistentSuccess -> {
                        analyticsClient.logTicketActivated()
                        updateTicketStateFor(LoadingState.Success, buttonId)
                    }
                }
            }
        }

        // Logged when the dialog opens, before the user confirms or dismisses.
        analyticsClient.logChangeTicketClick(TicketAction.ActivateNow)
        val title = if (isLastActivation) {
            R.string.Qw
        } else {
            R.string.Pw
        }
        // Confirm runs startTicketNow; the dismiss button and an outside dismissal only clear the
        // dialog.
        _viewState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    title = resourceProvider.getString(title),
                    text = resourceProvider.getString(R.string.Ow),
                    confirmButtonText = resourceProvider.getString(R.string.Nw),
                    dismissButtonText = resourceProvider.getString(R.string.Pb),
                    image = null,
                    onClickConfirmButton = { startTicketNow() },
                    onClickDismiss = { clearDialog() },
                    onDismissRequest = { clearDialog() },
                ),
            )
        }
    }

    /**
     * Every dialog button and dismiss handler in this class calls this to close its dialog.
     */
    private fun clearDialog() {
        _viewState.update { it.copy(dialogState = null) }
    }

    /**
     * Replaces only the button whose id equals item with a copy carrying loadingState. All other
     * buttons are kept as they are, and if no id matches the list is unchanged.
     */
    private fun updateTicketStateFor(loadingState: LoadingState, item: String) {
        _viewState.update { state ->
            state.copy(
                actionButtons = state.actionButtons.map { button ->
                    if (button.id == item) {
                        TicketDetailsCallToActionButton(
                            id = button.id,
                            icon = button.icon,
                            title = button.title,
                            action = button.action,
                            progressButtonState = loadingState,
                            type = button.type,
                        )
                    } else {
                        button
                    }
                },
            )
        }
    }

    /**
     * Opens the dialog for the AlroTix plan ticketPlanId. The message embeds formattedEndDate, and
     * its wording depends on isLastActivation.
     */
    private fun showCancelTicketPlanDialog(
        formattedEndDate: String,
        ticketPlanId: String,
        buttonId: String,
        isLastActivation: Boolean,
    ) {
        // On confirm: logs the stop click, closes the dialog and awaits getTicketOrder for the
        // plan id. A Success marks the button done and reloads after 300 ms through refreshView;
        // an Error only marks the button failed.
        fun cancelTicketPlan() {
            analyticsClient.trackStopSubscriptionClicked()
            clearDialog()
            viewModelScope.launch {
                updateTicketStateFor(LoadingState.Loading, buttonId)
                when (ticketDataSource.getTicketOrder(ticketPlanId)) {
                    is Outcome.Success -> {
                        updateTicketStateFor(LoadingState.Success, buttonId)
                        refreshView(300L)
                    }

                    is Outcome.Error -> updateTicketStateFor(LoadingState.Error, buttonId)
                }
            }
        }

        val msg = if (isLastActivation) {
            resourceProvider.formatString(R.string.Qz, formattedEndDate)
        } else {
            resourceProvider.formatString(R.string.Sz, formattedEndDate)
        }
        _viewState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    image = R.drawable.ta,
                    title = resourceProvider.getString(R.string.Rz),
                    text = msg,
                    confirmButtonText = resourceProvider.getString(R.string.Pz),
                    dismissButtonText = resourceProvider.getString(R.string.Tz),
                    onClickConfirmButton = { cancelTicketPlan() },
                    onClickDismiss = { clearDialog() },
                    onDismissRequest = { clearDialog() },
                ),
            )
        }
    }

    /**
     * Sets a ticket's activation time from the time dialog. The screen stays in placeholders for
     * at least two seconds after the request returns.
     */
    private fun updateActivationDate(
        option: TicketActivationDateSelection,
        ticketId: String,
    ) {
        viewModelScope.launch {
            // The snapshot is taken before showLoading, so an Error can bring back the exact
            // earlier screen, dialog and buttons included.
            val previousViewState = _viewState.value

            showLoading()
            // Mode Now sends a null time whatever dateTime was picked; Later sends the picked time
            // converted with the system offset.
            val selectedDateTime = option.dateTime
                .takeIf { option.mode != ActivationTiming.Now }
                ?.atSystemOffset()

            val activationResult = ticketDataSource.activateTicket(
                ticketId,
                selectedDateTime,
            )
            // On success nothing is restored; the placeholders stay until getTickets writes the
            // next emission.
            delay(2.seconds)

            // Restores the previous state when the activation date was not updated.
            if (activationResult is ConsistencyResult.Error) {
                _viewState.update { previousViewState }
            }
        }
    }

    /**
     * Picks the row sections for the state. Each branch casts the deliverable to the type its
     * state goes with and throws if the type differs; states not listed get no rows.
     */
    private suspend fun buildSectionsForState(
        ticketState: TicketState,
        ticketDeliverable: Ticket2?,
        activeTicket: Ticket?,
    ): List<TicketDetailsActionList> =
        when (ticketState) {
            is TicketState.ValidTicket -> listOf(buildDefaultSection(ticketDeliverable as Ticket, activeTicket))
            is TicketState.PendingTicket -> listOf(buildPurchasedTicketSection(ticketDeliverable as Ticket))
            is TicketState.NotActiveOnThisDevice ->
                listOf(buildActivatedTicketSection(ticketDeliverable as Ticket, activeTicket))

            is TicketState.PickupTicket ->
                listOf(
                    buildPickupTicketSection(ticketDeliverable as PickupTicket),
                )

            is TicketState.AlroTixTicket ->
                buildStatusSections(
                    ticketDeliverable as Ticket,
                    ticketState.willRenew,
                    activeTicket,
                )

            else -> emptyList()
        }

    /**
     * Here activeTicket is the main ticket and nextTicket is its supplement. When the plan will
     * renew and has AlroTix data, this shows order, info and activation rows, with the activation
     * row opened with showActivateBackward true, and no refund row. Otherwise it falls back to the
     * default section.
     */
    private fun buildStatusSections(
        activeTicket: Ticket,
        showStartNowButton: Boolean,
        nextTicket: Ticket?,
    ): List<TicketDetailsActionList> {
        val alroTix = activeTicket.alroTix
        return when {
            showStartNowButton && alroTix != null -> {
                val actionItems = buildList<ListItem> {
                    if (activeTicket.orderId.isNotBlank() && activeTicket.isReceiptReady) {
                        val hasDrabeNex = activeTicket.supplementaryTickets.isNotEmpty()
                        addOrderRow(
                            activeTicket.orderId,
                            hasDrabeNex,
                        )
                    }
                    addInfoRow()
                    addActivationRow(activeTicket, alroTix, true)
                }

                listOf(
                    TicketDetailsActionList(
                        label = null,
                        listItems = actionItems,
                    ),
                )
            }

            else -> listOf(buildDefaultSection(activeTicket, nextTicket))
        }
    }

    /**
     * Rows for a valid ticket, in order: a receipt row when an order id exists and the receipt is
     * ready, the info row, a refund row, and an AlroTix status row.
     */
    private fun buildDefaultSection(
        activeTicket: Ticket,
        nextTicket: Ticket?,
    ) = TicketDetailsActionList(
        label = null,
        listItems =
            buildList<ListItem> {
                if (activeTicket.orderId.isNotBlank() && activeTicket.isReceiptReady) {
                    val hasDrabeNex = activeTicket.supplementaryTickets.isNotEmpty()
                    addOrderRow(activeTicket.orderId, hasDrabeNex)
                }
                addInfoRow()
                // Refund of this ticket is offered only when no supplement follows it.
                if (activeTicket.refundable.isRefundable && nextTicket == null) {
                    addRefundRow(activeTicket)
                }
                // Requires canStartAlroTix and a logged-in user. A missing alroTix counts as not
                // ACTIVE, so addStatusRow is tried; it adds the start row for null and the
                // reactivate row for SUSPENDED.
                if (activeTicket.canStartAlroTix && userContext.isAuthenticated()) {
                    val alroTix = activeTicket.alroTix
                    when {
                        alroTix?.state != TicketStatus.ACTIVE -> {
                            addStatusRow(activeTicket)
                        }
                    }
                }
            },
    )

    /**
     * Rows for a purchased ticket that is not yet active: the start-time row first when
     * canStartAlroTix holds, then the info, receipt and refund rows. Refund here has no supplement
     * condition.
     */
    private fun buildPurchasedTicketSection(activeTicket: Ticket) = TicketDetailsActionList(
        label = null,
        listItems =
            buildList<ListItem> {
                when {
                    activeTicket.canStartAlroTix -> addStartTimeRow(activeTicket)
                }
                addInfoRow()
                if (activeTicket.orderId.isNotEmpty() && activeTicket.isReceiptReady) {
                    val hasDrabeNex = activeTicket.supplementaryTickets.isNotEmpty()
                    addOrderRow(activeTicket.orderId, hasDrabeNex)
                }
                if (activeTicket.refundable.isRefundable) {
                    addRefundRow(activeTicket)
                }
            },
    )

    /**
     * Rows for a ticket active on another device: receipt and refund rows as in the default
     * section, but no info row. An activation row is added when the plan state is ACTIVE or
     * UNKNOWN, opened with showActivateBackward false.
     */
    private fun buildActivatedTicketSection(activeTicket: Ticket, nextTicket: Ticket?) =
        TicketDetailsActionList(
            label = null,
            listItems =
                buildList<ListItem> {
                    if (activeTicket.orderId.isNotEmpty() && activeTicket.isReceiptReady) {
                        val hasDrabeNex = activeTicket.supplementaryTickets.isNotEmpty()
                        addOrderRow(activeTicket.orderId, hasDrabeNex)
                    }
                    if (activeTicket.refundable.isRefundable && nextTicket == null) {
                        addRefundRow(activeTicket)
                    }
                    val alroTix = activeTicket.alroTix
                    if (alroTix != null &&
                        (alroTix.state == TicketStatus.ACTIVE || alroTix.state == TicketStatus.UNKNOWN)
                    ) {
                        addActivationRow(activeTicket, alroTix, false)
                    }
                },
        )

    /**
     * Pickup tickets show a plain receipt row, never the DrabeNex variant and without a
     * receipt-ready check, plus a refund row when refundable.
     */
    private fun buildPickupTicketSection(activeTicket: PickupTicket) = TicketDetailsActionList(
        label = null,
        listItems =
            buildList<ListItem> {
                if (activeTicket.orderId.isNotBlank()) {
                    addOrderRow(activeTicket.orderId)
                }
                if (activeTicket.refundable.isRefundable) {
                    addRefundRow(activeTicket)
                }
            },
    )

    /**
     * Adds rows for the pending supplement of a valid or AlroTix ticket: a change-start-time row
     * when findActiveTicket holds, and a refund row when it is refundable.
     */
    private fun buildRelatedTicketSections(
        ticketState: TicketState,
        activeTicket: Ticket?,
    ): List<TicketDetailsActionList> {
        if (ticketState !is TicketState.ValidTicket && ticketState !is TicketState.AlroTixTicket) {
            return emptyList()
        }
        val actionItems = buildList<ListItem> {
            if (activeTicket != null && activeTicket.findActiveTicket) {
                addStartTimeRow(activeTicket)
            }
            if (activeTicket != null && activeTicket.refundable.isRefundable) {
                addRefundRow(activeTicket)
            }
        }
        // These states always get one section, even an empty one; the heading appears only when at
        // least one row was added.
        return listOf(
            TicketDetailsActionList(
                label = if (actionItems.isEmpty()) null else resourceProvider.getString(R.string.IB),
                listItems = actionItems,
            ),
        )
    }

    /**
     * Info row; a click only emits NavigateToNotifications.
     */
    private fun MutableList<ListItem>.addInfoRow() {
        add(
            ListItem.NormalItem(
                text = resourceProvider.getString(R.string.Ox),
                leading =
                ItemStyle.Leading.LeadingIcon(R.drawable.H2),
                trailing = ItemStyle.Trailing.Link,
                onClick = { sendViewEffect(TicketDetailsAction2.NavigateToNotifications) },
            ),
        )
    }

    /**
     * The click checks remaining changes at click time, using the Ticket captured when the section
     * was built.
     */
    private fun MutableList<ListItem>.addStartTimeRow(activeTicket: Ticket) {
        add(
            ListItem.NormalItem(
                text = resourceProvider.getString(R.string.Dw),
                leading =
                ItemStyle.Leading.LeadingIcon(R.drawable.a4),
                trailing = ItemStyle.Trailing.Link,
                onClick = { handleChangeStartTime(activeTicket) },
            ),
        )
    }

    /**
     * Opens the change-time dialog, bounded from now to getDeadline, with the ticket's current
     * activation time preselected as Later. With no changes left it shows the error dialog
     * instead.
     */
    private fun handleChangeStartTime(activeTicket: Ticket) {
        when {
            activeTicket.remainingActivationTimeChanges > 0 -> {
                // A warning appears only on the last remaining change. Remaining 1 with completed
                // 2 gives the warning text formatted with 2; remaining 3 gives null, so no warning
                // is shown.
                val remainingChanges = activeTicket.remainingActivationTimeChanges.takeIf { it == 1 }
                    ?.let { resourceProvider.formatString(R.string.Gw, activeTicket.completedActivationTimeChanges) }
                analyticsClient.logChangeTicketClick(TicketAction.ChangeStartTime)
                sendViewEffect(
                    TicketDetailsAction2.ShowChangeTimeDialog(
                        ticketId = activeTicket.id,
                        warningMessage = remainingChanges,
                        minTime = EpochMillisecondUTC(clock.toUtcDateTime().toEpochMillisUtc()),
                        maxTime = EpochMillisecondUTC(getDeadline(activeTicket).toEpochMillisUtc()),
                        currentActivationTime = TicketActivationDateSelection(
                            ActivationTiming.Later,
                            activeTicket.activationDateTime,
                        ),
                    ),
                )
            }

            else -> {
                // Zero or negative remaining changes end here, and the dialog text is formatted
                // with the count of completed changes.
                showErrorDialog(activeTicket.completedActivationTimeChanges)
            }
        }
    }

    // A week from now, or later if this ticket is the parent of the main ticket and is valid longer.
    private fun getDeadline(ticket: Ticket): LocalDateTime {
        // listOfNotNull leaves out the second candidate when the ticket is not valid, has no
        // supplement with mainTicketId, or has both expiration values null. In those cases the
        // deadline is now plus 7 days.
        val candidateDateTimes = listOfNotNull(
            clock.toUtcDateTime().plusDays(7).truncateToMinute(),
            ticket.takeIf {
                it.isValid &&
                    ticket.supplementaryTickets.firstOrNull { supplementary -> supplementary.id == mainTicketId } != null
            }?.let { it.getEffectiveExpiration() ?: it.expirationDateTime },
        )

        // Example: an expiration 20 days ahead beats the 7-day candidate, while one 3 days ahead
        // loses to it. The comparison goes through TimePoint.
        return candidateDateTimes.maxOf { TimePoint(it) }.dateTime
    }

    /**
     * Only a ticket with no AlroTix data (start signup) or a SUSPENDED one (reactivate) gets a
     * row. Both log their analytics click and then emit StartTicketPlan, the second with
     * reactivate = true.
     */
    private fun MutableList<ListItem>.addStatusRow(activeTicket: Ticket) {
        when (activeTicket.alroTix?.state) {
            null ->
                add(
                    ListItem.NormalItem(
                        text = resourceProvider.getString(R.string.zA),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.h7),
                        trailing = ItemStyle.Trailing.Link,
                        onClick = {
                            analyticsClient.trackStartSignupClicked()
                            sendViewEffect(TicketDetailsAction2.StartTicketPlan(ticketId = activeTicket.id))
                        },
                    ),
                )

            TicketStatus.SUSPENDED ->
                add(
                    ListItem.NormalItem(
                        text = resourceProvider.getString(R.string.yA),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.h7),
                        trailing = ItemStyle.Trailing.Link,
                        onClick = {
                            analyticsClient.trackReactivatedSubscriptionClicked()
                            sendViewEffect(
                                TicketDetailsAction2.StartTicketPlan(ticketId = activeTicket.id, reactivate = true),
                            )
                        },
                    ),
                )

            // Active, stopped and unknown plans add nothing.
            TicketStatus.ACTIVE, TicketStatus.STOPPED, TicketStatus.UNKNOWN -> Unit
        }
    }

    /**
     * Single-button dialog for when no start-time changes remain; confirming or dismissing only
     * closes it.
     */
    private fun showErrorDialog(defaultCompletedTimes: Int) {
        _viewState.update { s ->
            s.copy(
                dialogState = DialogContent.Action(
                    image = R.drawable.xb,
                    title = resourceProvider.getString(R.string.Fw),
                    text = resourceProvider.formatString(
                        R.string.Ew,
                        defaultCompletedTimes,
                    ),
                    confirmButtonText = resourceProvider.getString(R.string.Ub),
                    onClickConfirmButton = { clearDialog() },
                    onDismissRequest = { clearDialog() },
                ),
            )
        }
    }

    /**
     * Receipt row. With supplementary tickets it uses a different label, and its click emits
     * NavigateBack instead of ShowReceipt.
     */
    private fun MutableList<ListItem>.addOrderRow(
        orderId: String,
        hasDrabeNex: Boolean = false,
    ) {
        val orderNameId =
            when {
                hasDrabeNex -> resourceProvider.getString(R.string.qz)
                else -> resourceProvider.getString(R.string.Yy)
            }

        add(
            ListItem.NormalItem(
                text = orderNameId,
                leading =
                ItemStyle.Leading.LeadingIcon(R.drawable.f7),
                trailing = ItemStyle.Trailing.Link,
                onClick = { onOrderRowClicked(hasDrabeNex, orderId) },
            ),
        )
    }

    /**
     * Activation row without a trailing link. Its click opens the cancel-plan dialog, passing
     * showActivateBackward on as isLastActivation.
     */
    private fun MutableList<ListItem>.addActivationRow(
        activeTicket: Ticket,
        alroTix: AlroTix,
        showActivateBackward: Boolean,
    ) {
        add(
            ListItem.NormalItem(
                text = resourceProvider.getString(R.string.Pz),
                leading = ItemStyle.Leading.LeadingIcon(R.drawable.h4),
                onClick = { onActivationRowClicked(alroTix, activeTicket, showActivateBackward) },
            ),
        )
    }

    /**
     * Builds the dialog inputs: the end date text (empty when currentlyValidUntil is null), the
     * plan id from the ticket (empty when it has no AlroTix data), and a fresh button id.
     */
    private fun onActivationRowClicked(
        alroTix: AlroTix,
        activeTicket: Ticket,
        showActivateBackward: Boolean,
    ) {
        val formattedEndDate = alroTix.currentlyValidUntil?.formatDateAndTimeWithWord(resourceProvider) ?: ""
        val ticketPlanId = activeTicket.alroTix?.id ?: ""
        val buttonId = UUID.randomUUID().toString()
        showCancelTicketPlanDialog(formattedEndDate, ticketPlanId, buttonId, showActivateBackward)
    }

    private fun onOrderRowClicked(
        hasDrabeNex: Boolean,
        orderId: String,
    ) {
        if (hasDrabeNex) {
            sendViewEffect(TicketDetailsAction2.NavigateBack)
        } else {
            sendViewEffect(TicketDetailsAction2.ShowReceipt(orderId = orderId))
        }
    }

    /**
     * Refund row for any Ticket2, so pickup tickets use it too; it captures the id and refund info
     * when the section is built.
     */
    private fun MutableList<ListItem>.addRefundRow(ticketDeliverable: Ticket2) {
        add(
            ListItem.NormalItem(
                text = resourceProvider.getString(R.string.Z0),
                leading = ItemStyle.Leading.LeadingIcon(R.drawable.q8),
                onClick = {
                    onTicketDetailsOpened(
                        ticketId = ticketDeliverable.id,
                        refundable = ticketDeliverable.refundable,
                    )
                },
            ),
        )
    }

    /**
     * Stops refresh before showing the modal, so an emission cannot rebuild the screen under it;
     * ShowTicketCancelDismiss turns refresh back on.
     */
    private fun onTicketDetailsOpened(
        ticketId: String,
        refundable: TicketRefundInfo,
    ) {
        refreshEnabled = false
        analyticsClient.logCancelTicketClicked(CancelTicketSource.TICKET_DETAILS)
        sendViewEffect(
            TicketDetailsAction2.ShowCancelTicketModal(
                ticketId = ticketId,
                ticketRefundInfo = refundable,
            ),
        )
    }

    /**
     * Emits from a new coroutine, so callers, including click lambdas that are not suspend
     * functions, return at once.
     */
    private fun sendViewEffect(action: TicketDetailsAction2) {
        viewModelScope.launch {
            _viewEffects.emit(action)
        }
    }

    // Shows placeholder rows while the ticket is reloaded.
    private fun showLoading() {
        // Swaps the ticket for PlaceholderTicket and the rows for two empty loading rows, and
        // clears the payment, button and related lists. dialogState and messageState are left as
        // they are.
        _viewState.update {
            it.copy(
                ticketItemState = TicketState.PlaceholderTicket,
                extraActions = listOf(
                    TicketDetailsActionList(
                        label = null,
                        listItems = listOf(
                            ListItem.NormalItem(
                                text = "",
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.K6),
                                trailing = ItemStyle.Trailing.Link,
                                isLoading = true,
                                onClick = null,
                            ),
                            ListItem.NormalItem(
                                text = "",
                                leading = ItemStyle.Leading.LeadingIcon(R.drawable.K6),
                                trailing = ItemStyle.Trailing.Link,
                                isLoading = true,
                                onClick = null,
                            ),
                        ),
                    ),
                ),
                paymentActions = emptyList(),
                actionButtons = emptyList(),
                drabeNexActions = emptyList(),
            )
        }
    }

    /**
     * Shown after a successful cancel. Both confirm and dismiss close it and emit PopNavigation to
     * leave the screen.
     */
    private fun showTicketUnavailableDialog() {
        _viewState.update {
            it.copy(
                dialogState = DialogContent.Action(
                    image = R.drawable.wa,
                    title = resourceProvider.getString(R.string.i1),
                    text = resourceProvider.getString(R.string.j1),
                    confirmButtonText = resourceProvider.getString(R.string.h1),
                    onClickConfirmButton = {
                        clearDialog()
                        sendViewEffect(TicketDetailsAction2.PopNavigation)
                    },
                    onDismissRequest = {
                        clearDialog()
                        sendViewEffect(TicketDetailsAction2.PopNavigation)
                    },
                ),
            )
        }
    }

    /**
     * The AlroTix message has priority. Otherwise a Partial refresh state shows a danger banner,
     * and any other case shows none. ticketStateV3 is the whole refresh state, not the ticket's
     * state.
     */
    private fun buildTicketBanner(
        ticketState: TicketState,
        ticketStateV3: TicketState3?,
    ): TicketMessageState? =
        when {
            ticketState is TicketState.AlroTixTicket && ticketState.messageState != null ->
                ticketState.messageState

            ticketStateV3 is TicketState3.Partial ->
                TicketMessageState(
                    messageType = MessageType.DANGER,
                    messageText = resourceProvider.getString(R.string.LA),
                )

            else -> null
        }

    /**
     * The first ticket with a matching id, or null when none matches.
     */
    private fun TicketState3.ticketFor(id: String): Ticket2? = tickets.firstOrNull { it.id == id }

    /**
     * Null when the ticket is missing; otherwise the mapping uses resourceProvider and appLogger.
     */
    private fun TicketState3.ticketStateFor(id: String): TicketState? =
        ticketFor(id)?.toTicketItemState(resourceProvider, appLogger)

    // The ticket that follows the main one: its pending or running supplement on this device.
    private fun TicketState3.activeTicketFor(id: String): Ticket? = (ticketFor(id) as? Ticket)?.findPendingSupplement()

    /**
     * Read-only views; the screen collects state and effects from these.
     */
    fun getViewStatePublic(): StateFlow<TicketDetailsViewState> =
        _viewState.asStateFlow()

    fun getViewEffectsPublic(): SharedFlow<TicketDetailsAction2> =
        _viewEffects.asSharedFlow()
}
