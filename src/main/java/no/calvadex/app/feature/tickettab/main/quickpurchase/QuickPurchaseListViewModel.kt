/*
 * Builds the short quick-purchase suggestion list on the ticket tab and turns a tapped suggestion
 * into a one-off navigation action. Once feature flags have synced, each emission of the local
 * tickets flow calls refresh. Refresh clears the state, uses a flag to choose the V3 or V2
 * purchase flow, sets the matching analytics version, and loads suggestions on the IO dispatcher.
 * Each loaded item carries a click callback back into this view model. A V2 click emits the
 * old-flow action with its offer, while a V3 click first hands filters and locked product
 * categories to the purchase use case and then emits the new-flow action.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.getItemSummary
import no.calvadex.app.common.extensions.getProducts
import no.calvadex.app.feature.ticket.PurchaseSource
import no.calvadex.app.feature.ticket.TicketScreen
import no.calvadex.app.feature.ticket.logPurchaseClick
import no.calvadex.app.feature.ticket.purchaseSourceName
import no.calvadex.app.feature.tickettab.common.SuggestedTicketUseCase
import no.calvadex.app.feature.tickettab.purchase.TicketPurchaseUseCase
import no.calvadex.app.feature.tickettab.purchase.logPurchaseClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.AnalyticsVersion
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.flags.SyncState
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.getLocalTicketsFlowDefault
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketProposal
import productfilter.ProductFilterItem
import productfilter.model.FareZoneId
import productfilter.model.Products

internal class QuickPurchaseListViewModel(
    private val analyticsClient: AnalyticsClient,
    private val featureFlagClient: FeatureFlagRepository,
    private val quickPurchaseModelMapper: QuickPurchaseModelMapper,
    private val suggestedTicketUseCase: SuggestedTicketUseCase,
    private val ticketDataSource: TicketRepository2,
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val userProperties: AnalyticsConfig,
) : ViewModel() {
    /**
     * Holds the visible items and the view-all flag; refresh resets it to a default state, so
     * earlier items disappear until the next load writes new ones.
     */
    private val quickPurchaseState = MutableStateFlow(QuickPurchaseListViewState())
    /**
     * Created without replay, so an action emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val effects = MutableSharedFlow<QuickPurchaseAction>()

    val state: StateFlow<QuickPurchaseListViewState>
        get() = quickPurchaseState.asStateFlow()

    /**
     * Actions are single events for navigation, kept apart from the list state.
     */
    fun getEffects(): SharedFlow<QuickPurchaseAction> = effects.asSharedFlow()

    init {
        observeQuickPurchaseState()
    }

    /**
     * Runs in its own coroutine because emit is a suspending call, while the callers are plain
     * click handlers.
     */
    private fun emitEffect(action: QuickPurchaseAction) {
        viewModelScope.launch {
            effects.emit(action)
        }
    }

    private fun observeQuickPurchaseState() {
        viewModelScope.launch {
            // An EMPTY sync state is skipped, so no suggestions load until flags have a real
            // value, and repeated equal flag values do not restart the chain.
            featureFlagClient
                .observeFlags()
                .distinctUntilChanged()
                .filter { flags -> flags != SyncState.EMPTY }
                .collectLatest {
                    // Because of collectLatest, a new flag state cancels this inner collection and
                    // starts it again, and each emission of local tickets rebuilds the list.
                    ticketDataSource.getLocalTicketsFlowDefault().collectLatest {
                        refresh()
                    }
                }
        }
    }

    fun refresh() {
        // The reset happens at once, before the background load is launched.
        quickPurchaseState.update { QuickPurchaseListViewState() }
        // The flag read here decides both the analytics version and which loader runs.
        if (featureFlagClient.isTicketPurchaseFlowV3Enabled) {
            userProperties.setVersion(AnalyticsVersion.V3)
            loadQuickPurchaseStateNew()
        } else {
            userProperties.setVersion(AnalyticsVersion.V2)
            loadQuickPurchaseStateOld()
        }
    }

    private fun loadQuickPurchaseStateNew() {
        viewModelScope.launch(Dispatchers.IO) {
            val proposalSuggestions = suggestedTicketUseCase.getSuggestedTicketProposal()

            quickPurchaseState.update {
                it.copy(
                    showViewAllQuickPurchase = proposalSuggestions.size > SUGGESTION_LIMIT,
                    quickPurchaseItems =
                        quickPurchaseModelMapper.mapTicketProposals(
                            ticketProposals = proposalSuggestions.take(SUGGESTION_LIMIT),
                            onTicketOfferClicked = { suggestion -> applyNewTickets(suggestion) },
                        ),
                )
            }
        }
    }

    private fun loadQuickPurchaseStateOld() {
        viewModelScope.launch(Dispatchers.IO) {
            val offersSuggestions = suggestedTicketUseCase.getSuggestedOffers()

            quickPurchaseState.update {
                it.copy(
                    showViewAllQuickPurchase = offersSuggestions.size > SUGGESTION_LIMIT,
                    quickPurchaseItems =
                        quickPurchaseModelMapper.mapTicketOffers(
                            offers = offersSuggestions.take(SUGGESTION_LIMIT),
                            onTicketOfferClicked = { ticketOffer -> onOfferSelected(ticketOffer) },
                        ),
                )
            }
        }
    }

    private fun onOfferSelected(offer: TicketOffer) {
        analyticsClient.logPurchaseClick(TicketScreen.QUICK_PURCHASE)
        emitEffect(QuickPurchaseAction.OpenOldPurchaseFlow(offer))
    }

    private fun applyNewTickets(proposal: TicketProposal) {
        // Filters and locked categories go to the purchase use case before the action is emitted.
        analyticsClient.logPurchaseClicked(TicketScreen.QUICK_PURCHASE)
        val filterList =
            buildList {
                add(
                    ProductFilterItem.ZoneList(
                        zones = proposal.zones.map { FareZoneId(it.id) },
                        fromZoneId = proposal.fromZone?.let { FareZoneId(it.id) },
                        toZoneId = proposal.toZone?.let { FareZoneId(it.id) },
                    ),
                )
                add(proposal.getItemSummary())
                add(
                    ProductFilterItem.AnalyticsSource(
                        source = PurchaseSource.QUICKBUY.purchaseSourceName(),
                    ),
                )
                // The pickup filter is added only when the proposal is a purchase for someone
                // else.
                if (proposal.isPurchaseForOther) {
                    add(ProductFilterItem.Pickup)
                }
            }

        ticketPurchaseUseCase.setFilters(filterList)
        ticketPurchaseUseCase.updateCategories(
            productCategories = Products.FromQuickPurchase(proposal.getProducts()),
            categoriesLocked = true,
        )
        emitEffect(QuickPurchaseAction.OpenNewPurchaseFlow)
    }

    companion object {
        /**
         * Caps the number of suggestions shown and is the threshold above which the view-all flag
         * turns on.
         */
        private const val SUGGESTION_LIMIT = 2
    }
}
