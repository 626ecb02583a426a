/*
 * Drives the app's bottom navigation by keeping the selected tab in a state flow that is seeded
 * from and written back to user preferences, and by turning shortcuts, pickup deep links and
 * ticket-purchase requests into one-off navigation events. Every tab change goes through setTab,
 * which stores the tab, logs it, updates selectedTab and emits a TabsState holding the previous
 * and new tab on tabEvents. Navigation events are emitted on a shared flow from coroutines in
 * viewModelScope. Ticket purchase waits for feature flags to sync before it picks between the two
 * purchase flows.
 */
package no.calvadex.app.feature.bottomnavigation

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.models.OperationalFlagEnum
import app.feature.flows.TravelSuggestionsFeatureFlow
import search.history.HistorySource
import search.history.SearchHistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.app.feature.ticket.TicketScreen
import no.calvadex.app.feature.ticket.logPurchaseClick
import no.calvadex.app.feature.ticket.pickup.PickupUseCase
import no.calvadex.app.feature.ticket.pickup.claim.PickupDetailsState
import no.calvadex.app.feature.tickettab.purchase.logPurchaseClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.search.SearchRepository
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.user.prefs.UserPrefs

class BottomNavigationViewModel(
    private val searchDataSource: SearchRepository,
    private val launchFavouriteTravelHandler: LaunchFavouriteTravelSuggestionHandler,
    private val userPreferences: UserPrefs,
    private val analyticsClient: AnalyticsClient,
    private val featureFlagClient: FeatureFlagRepository,
    private val operationalFlagDataSource: OperationalFlagDataSource,
    private val sheetState: BottomSheetState,
    private val pickupUseCase: PickupUseCase,
    private val appLogger: AppLogger,
    private val userProperties: AnalyticsConfig,
    private val userContext: LoginStateProvider,
) : ViewModel() {
    /**
     * Seeded from preferences; the init block then runs setTab with the same stored tab.
     */
    private val tabState =
        MutableStateFlow<BottomNavigationTab>(
            getCurrentTab(),
        )

    val selectedTab: StateFlow<BottomNavigationTab>
        get() = tabState

    /**
     * Neither flow has replay or a buffer, so an event emitted while nothing collects is dropped,
     * and an emit with collectors suspends until each one has taken it.
     */
    private val viewEffects = MutableSharedFlow<HomeNavigationEvent>()
    private val tabEvents = MutableSharedFlow<TabsState>()

    fun getTabEvents(): SharedFlow<TabsState> = tabEvents.asSharedFlow()

    /**
     * Reads preferences on every call, so it reflects the last stored tab, with no previous tab.
     */
    fun getInitialState() =
        TabsState(
            previouslyActiveTab = null,
            currentlyActiveTab = getCurrentTab(),
        )

    /**
     * Exposes the mutable flow itself, typed as SharedFlow, unlike getTabEvents.
     */
    fun getViewEffects(): SharedFlow<HomeNavigationEvent> = viewEffects

    /**
     * Any other name, including an unknown one, maps to Travel; setTab stores tab.name, so this
     * round trip relies on the enum names matching these strings.
     */
    private fun tabFromName(name: String): BottomNavigationTab =
        when (name) {
            "Ticket" -> BottomNavigationTab.Ticket
            "Profile" -> BottomNavigationTab.Profile
            else -> BottomNavigationTab.Travel
        }

    private fun isTicketPurchaseEnabled(): Boolean = operationalFlagDataSource.isEnabled(OperationalFlagEnum.TicketPurchase)

    /**
     * Launching lets callers that don't suspend emit; the caller does not wait for delivery.
     */
    private fun sendViewEffect(event: HomeNavigationEvent) {
        viewModelScope.launch {
            viewEffects.emit(event)
        }
    }

    /**
     * The analytics version is set to match the flow, and each flow logs its click through a
     * different function.
     */
    private fun openTicketTab(isFlowV3: Boolean) {
        if (isFlowV3) {
            userProperties.setVersion(AnalyticsVersion.V3)
            analyticsClient.logPurchaseClicked(TicketScreen.TICKET_TAB)
            sendViewEffect(HomeNavigationEvent.ShowNewTicketPurchaseFlow)
        } else {
            userProperties.setVersion(AnalyticsVersion.V2)
            analyticsClient.logPurchaseClick(TicketScreen.TICKET_TAB)
            sendViewEffect(HomeNavigationEvent.ShowTicketPurchaseModal)
        }
    }

    /**
     * In setTab this runs before the new name is stored, so there it yields the previous tab.
     */
    private fun getCurrentTab(): BottomNavigationTab = tabFromName(userPreferences.getLastSelectedTab())

    /**
     * A TicketNotFound or null result selects Profile and any other state selects Ticket; in all
     * three cases the claim event is sent with that state, null included. If the lookup throws,
     * the exception is logged and neither the tab nor any event changes.
     */
    fun handlePickupLink(pickupLink: Uri) {
        viewModelScope.launch {
            try {
                val pickupState = pickupUseCase.fromPickupLinkToState(pickupLink)
                if (pickupState is PickupDetailsState.TicketNotFound) {
                    setTab(BottomNavigationTab.Profile)
                } else if (pickupState == null) {
                    setTab(BottomNavigationTab.Profile)
                } else {
                    setTab(BottomNavigationTab.Ticket)
                }
                sendViewEffect(HomeNavigationEvent.OpenPickupClaim(pickupState))
            } catch (e: Exception) {
                appLogger.log("Exception handling ticket pickup deeplink", LogLevel.Error, e)
            }
        }
    }

    fun onFavouritesFromShortcut(shortcutType: ShortcutType) {
        viewModelScope.launch {
            // The handler passes the chosen place to the callback, and that place becomes the
            // search destination.
            launchFavouriteTravelHandler.launchFavouritePlaceFromShortcut(shortcutType) { place ->
                sendViewEffect(
                    HomeNavigationEvent.OpenSearch(
                        toPlace = place,
                    ),
                )
            }
        }
    }

    fun onLastTravelSearchShortcut() {
        viewModelScope.launch {
            // Takes the last travel search in the order getEntries returns; other entry types are
            // skipped, and if there are none, nothing opens.
            val lastSearch =
                searchDataSource
                    .createSearchPager(HistorySource.PlaceSearch)
                    .getEntries()
                    .filterIsInstance<SearchHistoryEntry.TravelSearch>()
                    .lastOrNull()

            if (lastSearch != null) {
                sheetState.open(
                    pageArgs =
                        TravelSuggestionsFeatureFlow(
                            from = lastSearch.from,
                            to = lastSearch.to,
                        ),
                )
            }
        }
    }

    fun onLaunchTicketPurchase() {
        // first() suspends until the flags have synced. If the flow ends before, it throws, and
        // the catch falls back to the V2 purchase flow.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Wait until feature flags have synced before choosing the purchase flow. A user who
                // is not signed in gets no profile update: the flags started with the anonymous
                // context (PARTLY) are theirs.
                featureFlagClient.observeFlags().first { it == SyncState.DONE || it == SyncState.PARTLY && !userContext.isAuthenticated() }
                if (isTicketPurchaseEnabled()) {
                    openTicketTab(featureFlagClient.isTicketPurchaseFlowV3Enabled)
                } else {
                    sendViewEffect(HomeNavigationEvent.ShowTicketSystemDownModal)
                }
            } catch (_: Exception) {
                // Any exception here, including one from the operational flag check, falls back to
                // the V2 purchase modal.
                openTicketTab(false)
            }
        }
    }

    /**
     * Example: if Travel is stored and setTab(Ticket) is called, the event is TabsState(previous
     * Travel, current Ticket), because the previous tab is read before the new name is saved.
     */
    fun setTab(tab: BottomNavigationTab) {
        viewModelScope.launch {
            val newState =
                TabsState(
                    previouslyActiveTab = getCurrentTab(),
                    currentlyActiveTab = tab,
                )
            userPreferences.setLastSelectedTab(tab.name)
            analyticsClient.logTabClick(tab)
            tabState.value = tab
            // Emitted after tabState is updated, so a collector reading selectedTab sees the new
            // tab.
            tabEvents.emit(newState)
        }
    }

    /**
     * Runs after the property initializers; it emits a state whose previous and current tab are
     * equal, and it logs a tab click.
     */
    init {
        setTab(getInitialState().currentlyActiveTab)
    }
}
