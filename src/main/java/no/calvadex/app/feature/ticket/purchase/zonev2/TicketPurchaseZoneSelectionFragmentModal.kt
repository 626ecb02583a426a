/*
 * Shows a zone picker as a non-cancelable Compose dialog whose view model is built from two
 * fragment arguments. Effects from the view model either launch the search activity or publish the
 * chosen selection to the parent fragment manager under ZONE_RESULT_KEY and then close the dialog.
 * Search results come back through the activity-result launcher and go to the view model only when
 * they carry a tag. Create instances through newInstance so that the arguments are set before the
 * view model is first read.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import delegates.argument
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.dialog.ModalCommonInformationFragment
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.viewLifecycleScope
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.search.results.SearchActivityContract
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.lib.data.common.Outcome
import no.renbeto.ds.themes.TetTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import theme2.ComposeFragment
import theme2.ThemeColor

class TicketPurchaseZoneSelectionFragmentModal : ComposeFragment() {
    /**
     * The view model is created lazily on first access in onCreateView, so initialSelection and
     * validAllZones must already be in the arguments by then, or reading them fails.
     */
    private val viewModel: TicketPurchaseZoneSelectionViewModel by viewModel {
        parametersOf(initialSelection, validAllZones)
    }
    private var initialSelection: FromToZonePairWithZoneList by argument()
    private var validAllZones: Boolean by argument()
    /**
     * registerForActivityResult has to run before the fragment is created, and a field initializer
     * meets that requirement.
     */
    private val searchResultLauncher: ActivityResultLauncher<SearchParameters> =
        registerForActivityResult(SearchActivityContract(), ::onSearchActivityResult)

    /**
     * The result is posted first, and the dialog closes 100 ms later. If the view is destroyed
     * before then, the view-lifecycle coroutine is cancelled and dismiss is never called.
     */
    private fun onConfirm(selection: FromToZonePairWithZoneList) {
        parentFragmentManager.setFragmentResult(
            ZONE_RESULT_KEY,
            bundleOf(ZONE_RESULT_KEY to selection),
        )

        viewLifecycleScope().launch {
            delay(100L)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back presses and outside taps do not close the dialog, so it closes only through
        // onDismiss or a confirmed selection.
        setCancelable(false)
        return composeFragmentView {
            TetTheme {
                val state by viewModel.state.collectAsState()

                // Each one-shot effect emitted by the view model is handled here.
                LaunchSharedFlowEffect(viewModel.effects) { event ->
                    when (event) {
                        is ZoneSelectionEvent.ShowSearch -> searchResultLauncher.launch(event.searchParameters)
                        is ZoneSelectionEvent.ZoneSelectionChanged -> onConfirm(event.selection)
                    }
                }

                ZoneSelectionContent(
                    state = state,
                    viaZones = state.zonePickerMessages,
                    onDismiss = { dismissAllowingStateLoss() },
                    onFirstClick = { viewModel.onViewEvent(ZoneSearchEvent.Opened) },
                    onSecondClick = { viewModel.onViewEvent(ZoneSearchEvent.Closed) },
                    onViaZoneClick = { viewModel.onViewEvent(ZoneSearchEvent.Cancelled) },
                    onInfoClick = { showErrorDialog(it) },
                    onPrimaryButtonClick = { viewModel.onViewEvent(ZoneSearchEvent.Dismissed) },
                )
            }
        }
    }

    /**
     * Failed outcomes are ignored. Successful ones without a tag are dropped, because the view
     * model event needs the tag.
     */
    private fun onSearchActivityResult(result: Outcome<SearchResult>) {
        (result as? Outcome.Success)?.let {
            val selection = it.data.selectionItem
            val tag = it.data.tag
            if (tag != null) {
                viewModel.onViewEvent(ZoneSearchEvent.ZoneSearchResult(selection, tag))
            }
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        ModalCommonInformationFragment
            .newInstance(errorMessage, AppResources.StringIds.errorTitle, modalStyleColor = ThemeColor.Yellow)
            .show(childFragmentManager, null)
    }

    companion object {
        /**
         * The key is used both as the fragment-result request key and as the bundle key, and the
         * listener extension reads it back for both purposes.
         */
        const val ZONE_RESULT_KEY = "ticketZoneResult"

        fun newInstance(
            initialSelection: FromToZonePairWithZoneList,
            validAllZones: Boolean,
        ): TicketPurchaseZoneSelectionFragmentModal =
            TicketPurchaseZoneSelectionFragmentModal().apply {
                this.initialSelection = initialSelection
                this.validAllZones = validAllZones
            }
    }
}
