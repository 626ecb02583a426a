/*
 * Loads suggested quick-purchase tickets into a StateFlow and turns item clicks into one-shot
 * navigation events on a SharedFlow. On each refresh, a feature flag picks one of two paths and
 * sets the analytics version to match. One path maps proposals with onPurchaseAgain as the
 * callback, and the other maps offers with onPurchaseAgainOld. The first callback writes filters
 * and categories to the purchase use case before it emits its event. The second passes the offer
 * inside its event.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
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
import no.calvadex.lib.data.ticketV2.isTicketPurchaseFlowV3Enabled
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketProposal
import org.koin.android.annotation.KoinViewModel
import productfilter.ProductFilterItem
import productfilter.model.FareZoneId
import productfilter.model.Products

@KoinViewModel
internal class QuickPurchaseSeeAllViewModel(
    private val suggestedTicketUseCase: SuggestedTicketUseCase,
    private val analyticsClient: AnalyticsClient,
    private val quickPurchaseModelMapper: QuickPurchaseModelMapper,
    private val ticketPurchaseUseCase: TicketPurchaseUseCase,
    private val featureFlagClient: FeatureFlagRepository,
    private val userProperties: AnalyticsConfig,
) : ViewModel() {
    /**
     * Starts at the default state, and refresh resets to this same value before each load.
     */
    private val stateFlow = MutableStateFlow<QuickPurchaseSeeAllViewState>(QuickPurchaseSeeAllViewState())
    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the event, and
     * an event emitted with no collector is dropped.
     */
    private val eventFlow = MutableSharedFlow<PurchaseFlow>()

    /**
     * Both getters expose read-only views, so only this class can emit events or change state.
     */
    val events: SharedFlow<PurchaseFlow>
        get() = eventFlow.asSharedFlow()
    val state: StateFlow<QuickPurchaseSeeAllViewState>
        get() = stateFlow.asStateFlow()

    init {
        // Loads as soon as the ViewModel is created, and later calls to refresh repeat the same
        // reset and load.
        refresh()
    }

    fun refresh() {
        // Resetting first means the default items show until the launched load replaces them.
        stateFlow.value = QuickPurchaseSeeAllViewState()
        // The flag is read on every refresh, so the path and analytics version can change between
        // refreshes.
        if (featureFlagClient.isTicketPurchaseFlowV3Enabled) {
            userProperties.setVersion(AnalyticsVersion.V3)
            loadSuggestions()
        } else {
            loadSuggestionsOld()
            userProperties.setVersion(AnalyticsVersion.V2)
        }
    }

    private fun loadSuggestions() {
        viewModelScope.launch {
            val proposals = suggestedTicketUseCase.getSuggestedTicketProposal()
            // update copies the current state and replaces only items, and the mapper is given
            // onPurchaseAgain to attach to the mapped items.
            stateFlow.update {
                it.copy(
                    items = quickPurchaseModelMapper.mapTicketProposals(
                        proposals,
                        ::onPurchaseAgain,
                    ),
                )
            }
        }
    }

    private fun loadSuggestionsOld() {
        viewModelScope.launch {
            val offers = suggestedTicketUseCase.getSuggestedOffers()
            // Same shape as loadSuggestions, but it maps offers and hands the mapper
            // onPurchaseAgainOld instead.
            stateFlow.update {
                it.copy(
                    items = quickPurchaseModelMapper.mapTicketOffers(
                        offers,
                        ::onPurchaseAgainOld,
                    ),
                )
            }
        }
    }

    private fun onPurchaseAgain(proposal: TicketProposal) {
        // Logged synchronously, before the coroutine starts, so the click is recorded even if the
        // later use-case calls throw.
        analyticsClient.logPurchaseClicked(TicketScreen.QUICK_PURCHASE_SEE_ALL)

        viewModelScope.launch {
            // Filters and categories are written before OpenTicketPurchaseFlow is emitted, so the opened
            // purchase flow starts with this proposal's zones and products.
            ticketPurchaseUseCase.setFilters(
                filters = listOf(
                    ProductFilterItem.ZoneList(
                        zones = proposal.zones.map { FareZoneId(it.id) },
                        fromZoneId = proposal.fromZone?.let { FareZoneId(it.id) },
                        toZoneId = proposal.toZone?.let { FareZoneId(it.id) },
                    ),
                    proposal.getItemSummary(),
                    ProductFilterItem.AnalyticsSource(PurchaseSource.QUICKBUY.purchaseSourceName()),
                ),
            )

            // Runs only after setFilters returns, because both steps are in the same
            // coroutine.
            ticketPurchaseUseCase.updateCategories(
                productCategories = Products.FromQuickPurchase(proposal.getProducts()),
                categoriesLocked = true,
            )

            // The event is emitted last, only after both use-case writes have returned.
            eventFlow.emit(PurchaseFlow.OpenTicketPurchaseFlow)
        }
    }

    private fun onPurchaseAgainOld(offer: TicketOffer) {
        analyticsClient.logPurchaseClick(TicketScreen.QUICK_PURCHASE_SEE_ALL)

        viewModelScope.launch {
            // The offer travels inside the event, so this path writes no filters or categories to
            // the use case.
            eventFlow.emit(PurchaseFlow.OpenTicketPurchaseModal(offer))
        }
    }
}
