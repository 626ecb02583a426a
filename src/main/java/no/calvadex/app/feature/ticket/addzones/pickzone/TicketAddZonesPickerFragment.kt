/*
 * Hosts a Compose zone picker inside a bottom sheet. It renders the view model's state and turns
 * user actions into searches, navigation, dialogs or view model events. Tapping the first or
 * second zone launches a zone search tagged "from" or "to". The selection that comes back is
 * passed to the view model together with that tag, so the view model knows which end changed.
 * Confirm closes the sheet while zones are still in their initial status, and otherwise navigates
 * to a summary of the zones needed. The upsell action opens a single-ticket purchase only when
 * state holds both a from zone and a to zone.
 */
package no.calvadex.app.feature.ticket.addzones.pickzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import search.history.HistorySource
import no.calvadex.app.AppResources
import no.calvadex.app.common.dialog.ModalCommonInformationFragment
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.createResourceProvider
import no.calvadex.app.common.extensions.navigateToDestination
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.search.results.ResultFilter
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.ticket.logViewedSingleTicketSuggestion
import no.calvadex.app.feature.ticket.purchase.newpurchase.TicketPurchaseModalFragment
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketV2.model.ZoneSource
import no.renbeto.ds.themes.TetTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.compose.search.SearchField
import app.compose.search.SearchTab
import theme2.ThemeColor

internal class TicketAddZonesPickerFragment : Fragment() {
    private val analytics by inject<AnalyticsClient>()
    private val viewModel by viewModel<TicketAddZonesPickerViewModel>()

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is created. Every search result, from either zone field, arrives in
     * onSearchActivityResult.
     */
    private val searchLauncher = registerForActivityResult(SearchActivityContract(), ::onSearchActivityResult)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView {
        ContentWrapper {
            ScreenContent()
        }
    }

    @Composable
    private fun ContentWrapper(content: @Composable () -> Unit) {
        TetTheme(
            content = content,
        )
    }

    @Composable
    private fun ScreenContent() {
        // Each new emission from the view model's state flow recomposes the content below.
        val state by viewModel.state.collectAsState()

        TicketAddZonesContent(
            state = state,
            onDismiss = ::dismissBottomSheet,
            onFirstClick = ::onFromClicked,
            onSecondClick = ::onToClicked,
            onUpSellClick = ::onPurchaseClicked,
            onZonePickerMessageClick = ::onInfoRequested,
            onPrimaryButtonClick = ::onConfirmClicked,
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
        )
    }

    private fun onFromClicked() {
        launchSearch(tagValue = FROM_KEY)
    }

    private fun onToClicked() {
        launchSearch(tagValue = TO_KEY)
    }

    private fun onConfirmClicked() {
        handleConfirm()
    }

    private fun onPurchaseClicked() {
        startPurchase()
    }

    private fun onInfoRequested(message: String) {
        showInfoDialog(message)
    }

    /**
     * Looks two fragment levels up. If that ancestor is not a BottomSheetDialogFragment, the safe
     * cast yields null and nothing is dismissed.
     */
    private fun dismissBottomSheet() {
        (parentFragment?.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

    private fun launchSearch(tagValue: String) {
        val resourceProvider = this.createResourceProvider()

        // Any tag other than FROM_KEY gets the "to" hint.
        val message = if (tagValue == FROM_KEY) {
            AppResources.StringIds.searchFromZoneHint
        } else {
            AppResources.StringIds.searchToZoneHint
        }

        // The tag sent here is the only thing that tells the two searches apart, since both focus
        // the From field. onSearchActivityResult ignores any result whose tag is null.
        searchLauncher.launch(
            SearchParameters(
                searchSource = SearchTab.Zones,
                focusedSearchField = SearchField.From,
                searchFieldPlaceholder = resourceProvider.getString(message),
                tag = tagValue,
                features = setOf(
                    ResultFilter.FilterZones,
                    ResultFilter.ShowZonesInList,
                    ResultFilter.ShowHorizontalZones,
                ),
                historySource = HistorySource.ZoneSearch,
                selectedFrom = null,
            ),
        )
    }

    private fun handleConfirm() {
        // Reads the flow's current value at click time rather than the value captured by the last
        // composition.
        if (viewModel.state.value.zonesStatus == TicketAddZonesPickerViewState.ZonesStatus.Initial) {
            dismissBottomSheet()
        } else {
            navigateToDestination(
                ToTicketAddZonesSummaryDirections.create(
                    zonesNeeded = viewModel.state.value.zonesNeeded.toTypedArray(),
                ),
            )
        }
    }

    private fun startPurchase() {
        // Both early returns make the action a silent no-op until both ends are chosen. Only the
        // first from zone is used: with fromZones [A, B] and toZone C, the offer is A to C.
        val selectedFromZone = viewModel.state.value.fromZones.firstOrNull()?.id ?: return
        val selectedToZone = viewModel.state.value.toZone?.id ?: return

        // Logged only after both zones are known, so aborted taps produce no event.
        analytics.logViewedSingleTicketSuggestion()

        val passengerInput = viewModel.state.value.passengerInput

        val ticketOffersInput = TicketOffersInput(
            zoneFrom = selectedFromZone,
            zoneTo = selectedToZone,
            ticketType = TicketType.SINGLE,
            passengers = passengerInput,
            zoneSource = ZoneSource.ZoneSelection,
        )
        val modal = TicketPurchaseModalFragment.create(
            input = ticketOffersInput,
        )
        // Shown through the child fragment manager, so the modal belongs to this fragment.
        modal.showAsDialog(childFragmentManager)
    }

    private fun showInfoDialog(message: String) {
        ModalCommonInformationFragment.Factory.newInstance(
            message,
            AppResources.StringIds.zoneInfoHeader,
            modalStyleColor = ThemeColor.Yellow,
        ).show(childFragmentManager, null)
    }

    /**
     * Failures and results without a tag are dropped. The selection item is forwarded unchanged,
     * and the view model applies it to the end the tag names.
     */
    private fun onSearchActivityResult(result: Outcome<SearchResult>) {
        if (result is Outcome.Success) {
            val item = result.data.selectionItem
            val tagValue = result.data.tag ?: return

            viewModel.onViewEvent(
                PickZoneEvent.ChangeZone(
                    result = item,
                    searchTag = tagValue,
                ),
            )
        }
    }

    companion object {
        /**
         * Each value serves both as the search tag and as the selector for the search hint.
         */
        private const val FROM_KEY = "from"
        private const val TO_KEY = "to"
    }
}
