/*
 * Runs the ticket tab screen. It folds the ticket refresh states, user notices, feature flags and
 * discount statistics into one TicketScreenViewState held in a MutableStateFlow, and sends one-off
 * navigation and dialog requests as TicketTabAction values on a SharedFlow. The init block starts
 * the collectors, works out the login prompt and the feedback card, and starts the overflow menu
 * sources. Each ticket list goes through updateTickets, which hands it to several updaters; each
 * one copies the previous state and changes only its own fields. The lambdas stored in the state
 * call back into this class: a tile tap can put a confirm dialog in state, and that dialog's
 * confirm button starts activateTicket, which moves the main action button through Loading to
 * Success or Error. Counters and timestamps kept in UserPrefs decide, across launches, whether the
 * login prompt and the feedback card are shown.
 */
package no.calvadex.app.feature.tickettab.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.toMessageType
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.TicketScreen
import no.calvadex.app.feature.ticket.logPurchaseClick
import no.calvadex.app.feature.ticket.logViewedInspection
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.ticket.purchaseSourceName
import no.calvadex.app.feature.tickettab.common.TicketState3
import no.calvadex.app.feature.tickettab.common.TicketScreenRefreshUseCase
import no.calvadex.app.feature.tickettab.common.TicketState
import no.calvadex.app.feature.tickettab.common.toTicketItemState
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.logPurchaseClicked
import no.calvadex.app.feature.tickettab.reis.ReisStatisticsUseCase
import no.calvadex.app.feature.usernotice.UserNoticeUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.ConsistencyResult
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.activateTicketDefault
import no.calvadex.lib.data.ticketV2.isAlroTixEnabled
import no.calvadex.lib.data.ticketV2.isAlroTixFeedbackEnabled
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import no.calvadex.lib.util.extension.capitalize
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageType
import app.api.models.OperationalFlagEnum
import monitoring.datadog.AppLogger
import productfilter.ProductFilterItem
import ticket.screen.TicketAction
import ticket.screen.logContextualMenuClicked
import ticket.screen.logTicketActivated
import no.calvadex.lib.data.recruitment.hasReis

internal class TicketScreenViewModel(
    private val featureFlagClient: FeatureFlagRepository,
    private val ticketScreenRefreshUseCase: TicketScreenRefreshUseCase,
    private val resourceProvider: ResourceProvider,
    private val ticketDataSource: TicketRepository2,
    private val analyticsClient: AnalyticsClient,
    private val deviceInfoProvider: DeviceInfo,
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val userNoticeUseCase: UserNoticeUseCase,
    private val pickupUseCase: PickupUseCase,
    private val userContext: LoginStateProvider,
    private val appLogger: AppLogger,
    private val userPreferences: UserPrefs,
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val reisStatisticsUseCase: ReisStatisticsUseCase,
    private val userProperties: AnalyticsConfig,
    private val clock: Clock2,
) : ViewModel() {
    /**
     * Every writer goes through update, which retries its lambda if the value changed meanwhile.
     * This matters because the ticket and notice collectors write from Dispatchers.IO while UI
     * callbacks write from other threads.
     */
    private val _uiState: MutableStateFlow<TicketScreenViewState> = MutableStateFlow(TicketScreenViewState())
    val uiState: StateFlow<TicketScreenViewState>
        get() = _uiState.asStateFlow()

    /**
     * Has no replay and no buffer, so an effect emitted while nothing collects is dropped, and
     * emit suspends until the current collectors have taken the value.
     */
    private val _effects = MutableSharedFlow<TicketTabAction>()
    val effects: SharedFlow<TicketTabAction>
        get() = _effects.asSharedFlow()

    /**
     * Order: the ticket and notice collectors are launched first, then the login prompt is worked
     * out (its seen counter goes up once per view model). The feedback card and the overflow menu
     * sources follow.
     */
    init {
        getTicketScreenState()
        updateTicketBanner()
        getOverflowMenuState()
    }

    /**
     * hasTickets becomes true when any item is a PickupTicket or a Ticket that is valid or has
     * findActiveTicket set; for a Ticket the condition reduces to isValid || findActiveTicket. For
     * example, [PickupTicket, Ticket(valid, not active here)] gives hasTickets true,
     * showBuyMoreTicketsButton false and onControlClicked null.
     */
    private fun updateTicketSelection(items: List<Ticket2>) {
        val available = items.filterIsInstance<Ticket>()
        val active = available.firstOrNull { it.isValid && it.isActiveOnThisDevice }

        val shouldEnableSelection =
            items.map {
                when (it) {
                    is PickupTicket -> true
                    is Ticket -> it.isActiveOnThisDevice == false && it.isValid == true || it.isValid == true || it.findActiveTicket == true
                }
            }.filter { it }

        // True as soon as one Ticket is both valid and active on this device; this value is what
        // sets showBuyMoreTicketsButton.
        val hasActivationError =
            items.map {
                when (it) {
                    is PickupTicket -> false
                    is Ticket -> it.isValid == true && it.isActiveOnThisDevice == true
                }
            }.any { it }

        _uiState.update { old ->
            old.copy(
                hasTickets = shouldEnableSelection.isNotEmpty(),
                showBuyMoreTicketsButton = hasActivationError,
                onControlClicked =
                    if (active != null) {
                        {
                            analyticsClient.logViewedInspection()
                            emitEffect(TicketTabAction.ShowTicketControl(active.id))
                        }
                    } else {
                        null
                    },
                onPurchaseClicked = {
                    onPurchaseTicketClicked()
                },
            )
        }
    }

    private fun updateTicketAlert(
        ticket: Ticket2?,
        isGenericError: Boolean = false,
    ) {
        // The danger alert is used only for a Partial refresh that still has a ticket to show.
        // With a null ticket the call falls through, and the cast below returns.
        if (isGenericError && ticket != null) {
            _uiState.update { old ->
                old.copy(
                    messageState =
                        TicketMessageState(
                            messageType = MessageType.DANGER,
                            messageText = resourceProvider.getString(AppResources.StringIds.stringIdErrorAlert),
                        ),
                )
            }
            return
        }

        // If the first ticket isn't a Ticket active on this device with recurring-sale text, the
        // existing messageState is left unchanged, not cleared.
        val ticketToShow = ticket as? Ticket ?: return
        if (!ticketToShow.isActiveOnThisDevice) return

        // Both the alroTix message and its inner text must be present; if either is null, the
        // current message stays as it is.
        val alroTixMessage = ticketToShow.alroTix?.message ?: return
        val text = alroTixMessage.text?.text ?: return
        _uiState.update { old ->
            old.copy(
                messageState =
                    TicketMessageState(
                        messageType = alroTixMessage.messageStyle.toMessageType(),
                        messageText = text,
                        onClick = { emitEffect(TicketTabAction.NavigateToTicketDetails(ticketToShow.id)) },
                    ),
            )
        }
    }

    /**
     * Each call launches its own coroutine, so non-suspending callbacks and UI lambdas can emit
     * without waiting for the collector.
     */
    private fun emitEffect(action: TicketTabAction) {
        viewModelScope.launch {
            _effects.emit(action)
        }
    }

    /**
     * Each branch logs its analytics action first and then asks for the matching navigation.
     */
    fun onMenuItemSelected(ticketScreenOverflowMenuItem: TicketScreenAction) {
        when (ticketScreenOverflowMenuItem) {
            TicketScreenAction.ClaimTicket -> {
                analyticsClient.logContextualMenuClicked(TicketAction.GET_TICKETS)
                emitEffect(TicketTabAction.NavigateToPickupTicket)
            }

            TicketScreenAction.PaymentMethods -> {
                analyticsClient.logContextualMenuClicked(TicketAction.PAYMENT_METHODS)
                emitEffect(TicketTabAction.NavigateToPaymentMethods)
            }

            TicketScreenAction.Receipts -> {
                analyticsClient.logContextualMenuClicked(TicketAction.TICKET_HISTORY)
                emitEffect(TicketTabAction.NavigateToTicketHistory)
            }

            is TicketScreenAction.Reis -> {
                // showStatistics picks both the logged action and the target screen, so the two
                // always agree.
                val action =
                    if (ticketScreenOverflowMenuItem.showStatistics) {
                        TicketAction.REIS_PERCENTAGE
                    } else {
                        TicketAction.REIS_EMPTY
                    }
                analyticsClient.logContextualMenuClicked(action)

                if (ticketScreenOverflowMenuItem.showStatistics) {
                    emitEffect(TicketTabAction.NavigateToReisStatistics)
                } else {
                    emitEffect(TicketTabAction.NavigateToDrabeNix)
                }
            }
        }
    }

    /**
     * The first true branch wins. A ticket not active on this device is moved; otherwise the
     * ticket itself is used if it has findActiveTicket, else its first supplementary ticket that
     * has it. If none of these match, the tap does nothing.
     */
    private fun onTicketClicked(ticket: Ticket2) {
        when (ticket) {
            is Ticket -> {
                val drabeNex = findDrabeNexToActivate(ticket.supplementaryTickets)
                when {
                    !ticket.isActiveOnThisDevice ->
                        emitEffect(
                            TicketTabAction.MoveTicket(ticket),
                        )

                    ticket.findActiveTicket ->
                        showDeleteTicketDialog(
                            ticketId = ticket.id,
                        )

                    // The dialog's confirm button calls activateTicket with this id, here the
                    // supplementary ticket's id rather than the parent's.
                    drabeNex != null -> showDeleteTicketDialog(ticketId = drabeNex.id)
                }
            }

            is PickupTicket -> {
                val url = pickupUseCase.buildTicketUrl(ticket)
                // A pickup ticket without a code is shared with an empty text but still with its
                // URL.
                val text = ticket.pickupCode ?: ""
                val ticketName = ticket.readableTicketType.productName
                emitEffect(TicketTabAction.ShareTicket(ticketName, text, url))
            }
        }
    }

    /**
     * Returns null for an empty list or when no supplementary ticket has findActiveTicket set.
     */
    private fun findDrabeNexToActivate(ticket: List<Ticket>) = ticket.firstOrNull { it.findActiveTicket }

    /**
     * Only a Ticket that is active here, lacks findActiveTicket and is not valid is ignored; every
     * other ticket, and every pickup ticket, opens its details.
     */
    private fun onTicketActivated(ticket: Ticket2) {
        when (ticket) {
            is Ticket -> {
                when {
                    ticket.isActiveOnThisDevice && !ticket.findActiveTicket && !ticket.isValid -> Unit
                    else -> {
                        emitEffect(
                            TicketTabAction.NavigateToTicketDetails(
                                ticketId = ticket.id,
                            ),
                        )
                    }
                }
            }

            is PickupTicket -> {
                emitEffect(
                    TicketTabAction.NavigateToTicketDetails(
                        ticketId = ticket.id,
                    ),
                )
            }
        }
    }

    /**
     * Called for both Success and Partial refresh states; activatedError is true only for Partial.
     * updateTicketSelection runs first, so the empty branch can override the hasTickets value it
     * wrote.
     */
    private fun updateTickets(
        ticketList: List<Ticket2>,
        activatedError: Boolean = false,
    ) {
        updateTicketSelection(ticketList)

        if (ticketList.isEmpty()) {
            _uiState.update {
                it.copy(
                    ticketTileBigState = listOf(TicketState.UnavailableTicket),
                    ticketItemsSmallState = null,
                    hasTickets = false,
                    expiredText = null,
                    expiredTextBold = null,
                )
            }

            return
        }

        // Only unexpired items become tiles and count toward the small counter. The expired banner
        // below is built from the full list instead.
        val filteredTickets = ticketList.filter { it.isExpired == false }

        // Kept equal to the threshold in updateActiveTicketCount (size > 3), so the counter shows
        // exactly when some unexpired tickets have no tile. For example, 5 tickets with 1 expired
        // give 4 unexpired: tiles for the first 3 and a counter of 4.
        val nTickets = 3
        val firstTickets = filteredTickets.take(nTickets)
        updateTicketItems(firstTickets)
        updateActiveTicketCount(ticketList)
        applyTicketListState(
            expiredTickets =
                ticketList.filterIsInstance<Ticket>().filter {
                    it.isExpired == true && it.isActiveOnThisDevice == true
                },
        )
        // The alert is based on the first tile only, so a message on a later ticket is not shown
        // here.
        updateTicketAlert(firstTickets.firstOrNull(), activatedError)
    }

    /**
     * An empty list here means every ticket was expired, and that shows the same UnavailableTicket
     * tile as an empty refresh.
     */
    private fun updateTicketItems(firstTickets: List<Ticket2>) {
        if (firstTickets.isEmpty()) {
            _uiState.update {
                it.copy(ticketTileBigState = listOf(TicketState.UnavailableTicket))
            }
        } else {
            // Each tile's two callbacks hold their own ticket, so a tap always acts on the ticket
            // that built that tile.
            val states =
                firstTickets.map { ticket ->
                    ticket.toTicketItemState(
                        resourceProvider = resourceProvider,
                        appLogger = appLogger,
                        mainActionClicked = { onTicketClicked(ticket) },
                        secondActionClicked = { onTicketActivated(ticket) },
                    )
                }
            _uiState.update {
                it.copy(ticketTileBigState = states)
            }
        }
    }

    private fun updateActiveTicketCount(ticketList: List<Ticket2>) {
        val filteredItems = ticketList.filter { it.isExpired == false }
        // Set when any unexpired ticket active on this device has an alroTix message; it drives
        // showError on the counter.
        val hasCombosActive =
            filteredItems.any {
                it is Ticket && it.alroTix?.message != null && it.isActiveOnThisDevice
            }
        // The else branch leaves ticketItemsSmallState as it was; only the loading, error and
        // empty-list states clear it.
        if (filteredItems.size > 3) {
            _uiState.update { old ->
                old.copy(
                    ticketItemsSmallState =
                        BrivoLixState(
                            numberOfTickets = resourceProvider.formatString(AppResources.StringIds.stringIdTicketCount, filteredItems.size),
                            showError = hasCombosActive,
                        ),
                    onBrivoLixClicked = {
                        emitEffect(TicketTabAction.NavigateToTicketList)
                    },
                )
            }
        } else {
            _uiState.update { old ->
                old.copy(
                    onBrivoLixClicked = {
                        emitEffect(TicketTabAction.NavigateToTicketList)
                    },
                )
            }
        }
    }

    /**
     * Resets the purchased-with-flow preference that both feedback checks read, opens the feedback
     * URL and hides the tile.
     */
    fun onHideNotice() {
        val url = resourceProvider.getString(AppResources.StringIds.stringIdPurchaseFeedbackUrl)
        userPreferences.resetPurchasedWithFlow()
        emitEffect(TicketTabAction.OpenTicketPurchaseFeedback(url = url))
        _uiState.update {
            it.copy(
                showTicketPurchaseFeedbackTile = false,
            )
        }
    }

    /**
     * With no expired tickets the texts are cleared but the old onExpiredClicked stays; the view
     * presumably uses the null texts to hide the banner.
     */
    private fun applyTicketListState(expiredTickets: List<Ticket>) {
        when {
            expiredTickets.isEmpty() ->
                _uiState.update {
                    it.copy(
                        expiredText = null,
                        expiredTextBold = null,
                    )
                }

            expiredTickets.size == 1 -> {
                val ticket = expiredTickets.single()
                // The time is formatted with the device's isSupported flag; a ticket with no
                // expiry time gives an empty time in the text.
                val time = ticket.expirationDateTime?.formatShortTime(deviceInfoProvider.isSupported()) ?: ""
                val ticketName = ticket.readableTicketType.productName
                // The formatted string is lowercased and then capitalized, so only its first
                // letter is upper case.
                val subtitle =
                    resourceProvider
                        .formatString(AppResources.StringIds.stringIdExpiredTicketBanner, ticketName, time)
                        .lowercase()
                        .capitalize()

                val suffix = resourceProvider.getString(AppResources.StringIds.stringIdExpiredTicketBannerSuffix)
                // expiredText starts with expiredTextBold, which is the subtitle alone, followed
                // by the suffix.
                _uiState.update { old ->
                    old.copy(
                        expiredText = "$subtitle $suffix",
                        expiredTextBold = subtitle,
                        onExpiredClicked = {
                            emitEffect(TicketTabAction.NavigateToTicketDetails(ticket.id))
                        },
                    )
                }
            }

            else -> {
                // With two or more expired tickets both texts are the same count string, and a tap
                // opens the whole list rather than one ticket.
                val availableTicketCountText =
                    resourceProvider.formatString(AppResources.StringIds.stringIdExpiredTicketsCount, expiredTickets.size)
                _uiState.update { old ->
                    old.copy(
                        expiredText = availableTicketCountText,
                        expiredTextBold = availableTicketCountText,
                        onExpiredClicked = {
                            emitEffect(TicketTabAction.NavigateToTicketList)
                        },
                    )
                }
            }
        }
    }

    /**
     * Feature flags and preferences are read once, when the view model is created.
     */
    private fun updateTicketBanner() {
        val isRegistrationPeriodActive =
            featureFlagClient.isAlroTixEnabled && featureFlagClient.isAlroTixFeedbackEnabled
        val expiryTime = userPreferences.alroTixFeedbackSeen
        // A stored 0 means the card was never seen: the current time is saved and the card is
        // shown. Otherwise it is shown until 14 days after that first sight; seen 10 days ago,
        // shown, and seen 15 days ago, hidden.
        val shouldShowRegistrationPeriod =
            if (expiryTime != 0L) {
                !expiryTime.epochSecondsToUtcDateTime().isBefore(clock.toUtcDateTime().minusDays(14L))
            } else {
                userPreferences.alroTixFeedbackSeen = clock.epochSeconds
                true
            }
        val registrationTime = userPreferences.alroTixFeedbackClicked
        // Hidden once the first click is more than 48 hours old; with no click recorded (0), this
        // part allows the card.
        val shouldShowRegistrationPeriodPart2 =
            !(registrationTime != 0L && registrationTime.epochSecondsToUtcDateTime().isBefore(clock.toUtcDateTime().minusHours(48L)))
        val showAlroTixFeedback =
            isRegistrationPeriodActive && shouldShowRegistrationPeriod && shouldShowRegistrationPeriodPart2

        _uiState.update { old ->
            old.copy(
                showAlroTixFeedbackCard = showAlroTixFeedback,
                onAlroTixFeedbackClicked = {
                    if (registrationTime == 0L) {
                        userPreferences.alroTixFeedbackClicked = clock.epochSeconds
                    }
                    emitEffect(TicketTabAction.NavigateToAlroTixFeedback)
                },
            )
        }
    }

    /**
     * When the TicketPurchase operational flag is off, only the disabled modal is shown and no
     * filters or analytics are touched.
     */
    private fun onPurchaseTicketClicked() {
        val ticketPurchaseDisabled = !operationalFlagDataSource.isEnabled(OperationalFlagEnum.TicketPurchase)
        if (ticketPurchaseDisabled) {
            emitEffect(
                TicketTabAction.OpenTicketPurchaseDisabledModal,
            )
        } else {
            // The analytics source filter is set before the modal opens, so the purchase flow can
            // read it.
            ticketPurchaseUseCase.setFilters(
                listOf(
                    ProductFilterItem.AnalyticsSource(
                        source = PurchaseSource.CUSTOMTICKET.purchaseSourceName(),
                    ),
                ),
            )

            // The flag decides both the analytics version and the newFlow value given to the
            // purchase modal.
            if (featureFlagClient.isTicketPurchaseFlowV3Enabled) {
                userProperties.setVersion(AnalyticsVersion.V3)
                analyticsClient.logPurchaseClicked(TicketScreen.TICKET_TAB)
                emitEffect(
                    TicketTabAction.OpenTicketPurchaseModal(
                        newFlow = true,
                    ),
                )
            } else {
                analyticsClient.logPurchaseClick(TicketScreen.TICKET_TAB)
                userProperties.setVersion(AnalyticsVersion.V2)
                emitEffect(
                    TicketTabAction.OpenTicketPurchaseModal(
                        newFlow = false,
                    ),
                )
            }
        }
    }

    /**
     * Ticket details open only when the caller reports support and gives a non-blank id. Otherwise
     * a new flag collector is launched on each call, and it may show the feedback dialog.
     */
    fun onLoginSuccessTicketQr(
        isSupported: Boolean,
        ticketId: String,
    ) {
        if (isSupported && ticketId.isNotBlank()) {
            emitEffect(TicketTabAction.NavigateToTicketDetails(ticketId))
        } else {
            checkIfTicketPurchaseFeedBackDialogShouldBeShown()
        }
    }

    private fun getOverflowMenuState() {
        viewModelScope.launch {
            // Empty flag sets are skipped so hasReis() is not read before flags have loaded;
            // the value is read from the client, not from the emitted set.
            featureFlagClient.observeFlags()
                .distinctUntilChanged()
                .filter { flags -> flags != SyncState.EMPTY }
                .collectLatest {
                    _uiState.update { old ->
                        old.copy(ticketScreenOverflowMenuState = old.ticketScreenOverflowMenuState.copy(showReis = featureFlagClient.hasReis()))
                    }
                }
        }

        // hasReisDiscount is true only for a non-zero discount. Null statistics or a null percent
        // count as 0, so 15 gives true and null gives false.
        viewModelScope.launch {
            reisStatisticsUseCase.getStatisticsFlow().collectLatest { statistics ->
                _uiState.update { old ->
                    old.copy(ticketScreenOverflowMenuState = old.ticketScreenOverflowMenuState.copy(hasReisDiscount = (statistics?.discountPercent ?: 0) != 0))
                }
            }
        }
    }

    /**
     * Every dialog button and dismiss path ends here, returning the main action button to Default
     * and closing the dialog.
     */
    private fun setDefaultState() {
        _uiState.update { old ->
            old.copy(
                ticketTileBigMainActionState = LoadingState.Default,
                dialog = null,
            )
        }
    }

    private fun getTicketScreenState() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an older refresh state when a newer one arrives;
            // this work runs on Dispatchers.IO.
            ticketScreenRefreshUseCase.observeRefreshItems().collectLatest { refreshState ->
                when (refreshState) {
                    is TicketState3.Loading -> showTicketsLoading()
                    is TicketState3.Error -> showTicketsError()
                    is TicketState3.Success, is TicketState3.Partial ->
                        updateTickets(refreshState.tickets, refreshState is TicketState3.Partial)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first notice is shown; an empty list sets the notice state to null and
            // hides it.
            userNoticeUseCase.getNotices()
                .map { notices -> notices.firstOrNull() }
                .collect { notice ->
                    _uiState.update { old ->
                        old.copy(userNoticeState = notice?.let { UserNoticeState(it) })
                    }
                }
        }

        // Both launches above return at once, so these two run right after the collectors are
        // started.
        refreshTicketPromptState()
        checkIfTicketPurchaseFeedBackShouldBeShown()
    }

    private fun refreshTicketPromptState() {
        val isAuthenticated = userContext.isAuthenticated()
        val hasProfilePhonePromptBeenShown = userPreferences.numberOfTimesSeenLoginTileTicketScreen
        val cyrazoExpiryTime = userPreferences.dateTimeClickedLoginTileTicketScreen
        // A cyrazoExpiry of 0 counts as inside the window; once login is tapped, the notice stays
        // eligible for two days after that time.
        val isCyrazoExpiredLastTwoDays =
            if (cyrazoExpiryTime != 0L) {
                cyrazoExpiryTime.epochSecondsToUtcDateTime().isAfter(clock.toUtcDateTime().minusDays(2L))
            } else {
                true
            }

        // The counter is read before it is incremented, so the prompt appears while the stored
        // value is 0 to 10. For example, a stored 10 shows the prompt and stores 11; on the next
        // creation 11 hides it.
        userPreferences.numberOfTimesSeenLoginTileTicketScreen = hasProfilePhonePromptBeenShown + 1

        _uiState.update { old ->
            old.copy(
                showLoginPrompt = !isAuthenticated && hasProfilePhonePromptBeenShown <= 10 && isCyrazoExpiredLastTwoDays,
                onLoginClicked = {
                    if (cyrazoExpiryTime == 0L) {
                        userPreferences.dateTimeClickedLoginTileTicketScreen = clock.epochSeconds
                    }
                    emitEffect(TicketTabAction.NavigateToLogin)
                },
                onLoginSuccess = {
                    dismissOnboardingTips()
                },
            )
        }
    }

    private fun dismissOnboardingTips() {
        // A count above the display limit keeps the notice hidden from now on
        userPreferences.numberOfTimesSeenLoginTileTicketScreen = 100

        _uiState.update { old ->
            old.copy(showLoginPrompt = false)
        }
    }

    /**
     * The tile follows isPurchasedWithFlow, read again each time a new, non-empty flag set
     * arrives.
     */
    private fun checkIfTicketPurchaseFeedBackShouldBeShown() {
        viewModelScope.launch {
            featureFlagClient.observeFlags()
                .distinctUntilChanged()
                .filter { flags -> flags != SyncState.EMPTY }
                .collectLatest {
                    _uiState.update { old ->
                        old.copy(showTicketPurchaseFeedbackTile = userPreferences.isPurchasedWithFlow)
                    }
                }
        }
    }

    /**
     * Emits directly on _effects, because the collector already runs in a coroutine.
     */
    private fun checkIfTicketPurchaseFeedBackDialogShouldBeShown() {
        viewModelScope.launch {
            featureFlagClient.observeFlags()
                .distinctUntilChanged()
                .filter { flags -> flags != SyncState.EMPTY }
                .collectLatest {
                    if (userPreferences.isPurchasedWithFlow) {
                        _effects.emit(TicketTabAction.OpenTicketPurchaseFeedbackDialog)
                    }
                }
        }
    }

    /**
     * The loading state also closes any open dialog and removes the control callback until the
     * next list arrives.
     */
    private fun showTicketsLoading() {
        _uiState.update {
            it.copy(
                ticketTileBigState = listOf(TicketState.PlaceholderTicket),
                ticketItemsSmallState = null,
                hasTickets = true,
                onControlClicked = null,
                dialog = null,
                expiredText = null,
                expiredTextBold = null,
            )
        }
    }

    /**
     * Same fields as loading, but with a NoTicket tile and hasTickets false.
     */
    private fun showTicketsError() {
        _uiState.update {
            it.copy(
                ticketTileBigState = listOf(TicketState.NoTicket),
                ticketItemsSmallState = null,
                hasTickets = false,
                onControlClicked = null,
                dialog = null,
                expiredText = null,
                expiredTextBold = null,
            )
        }
    }

    /**
     * The button shows Loading and any dialog closes before the data source call on
     * Dispatchers.IO. The result is handled back on viewModelScope's dispatcher.
     */
    private fun activateTicket(ticketId: String) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    ticketTileBigMainActionState = LoadingState.Loading,
                    dialog = null,
                )
            }

            val result =
                withContext(Dispatchers.IO) {
                    ticketDataSource.activateTicketDefault(ticketId)
                }

            when (result) {
                is ConsistencyResult.Success ->
                    _uiState.update {
                        it.copy(
                            ticketTileBigMainActionState = LoadingState.Success,
                            dialog = null,
                        )
                    }

                is ConsistencyResult.Error -> {
                    _uiState.update {
                        it.copy(ticketTileBigMainActionState = LoadingState.Error)
                    }
                    showActivationErrorDialog()
                }

                is ConsistencyResult.EventuallyConsistentSuccess -> {
                    _uiState.update {
                        it.copy(ticketTileBigMainActionState = LoadingState.Error)
                    }
                    showUnavailableDialog()
                }
            }
        }
    }

    /**
     * Only the confirm button logs activation and starts activateTicket, which closes the dialog
     * itself; cancel and outside dismiss both reset through setDefaultState.
     */
    private fun showDeleteTicketDialog(ticketId: String) {
        _uiState.update {
            it.copy(
                dialog =
                    DialogContent.Action(
                        title = resourceProvider.getString(AppResources.StringIds.stringIdDeleteTicketTitle),
                        text = resourceProvider.getString(AppResources.StringIds.stringIdDeleteTicketText),
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.stringIdDeleteTicketConfirm),
                        dismissButtonText = resourceProvider.getString(AppResources.StringIds.stringIdCancel),
                        onClickConfirmButton = {
                            analyticsClient.logTicketActivated()
                            activateTicket(ticketId)
                        },
                        onClickDismiss = {
                            setDefaultState()
                        },
                        onDismissRequest = {
                            setDefaultState()
                        },
                    ),
            )
        }
    }

    /**
     * Both the OK button and dismissal reset the button to Default and clear the dialog.
     */
    private fun showActivationErrorDialog() {
        _uiState.update {
            it.copy(
                dialog =
                    DialogContent.Alert(
                        title = resourceProvider.getString(AppResources.StringIds.stringIdActivationErrorTitle),
                        text = resourceProvider.getString(AppResources.StringIds.stringIdActivationErrorText),
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.stringIdOk),
                        onClickConfirmButton = { setDefaultState() },
                        onDismissRequest = { setDefaultState() },
                    ),
            )
        }
    }

    /**
     * Shown after an eventually consistent result; it resets state the same way as the error
     * dialog.
     */
    private fun showUnavailableDialog() {
        _uiState.update {
            it.copy(
                dialog =
                    DialogContent.Alert(
                        title = resourceProvider.getString(AppResources.StringIds.stringIdActivationPendingTitle),
                        text = resourceProvider.getString(AppResources.StringIds.stringIdActivationPendingText),
                        confirmButtonText = resourceProvider.getString(AppResources.StringIds.stringIdOk),
                        onClickConfirmButton = { setDefaultState() },
                        onDismissRequest = { setDefaultState() },
                    ),
            )
        }
    }
}
