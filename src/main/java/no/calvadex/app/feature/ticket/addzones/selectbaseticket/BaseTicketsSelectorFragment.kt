/*
 * Shows a Compose screen listing additional-zone offers and lets the user pick one. The offers
 * arrive through create, which clears each offer's ticket zone list before storing them as the
 * fragment argument that the screen reads. Confirming an offer opens
 * TicketAddZonesEntryPointFragment as a dialog with that offer and then dismisses this fragment;
 * dismissing the screen only dismisses this fragment.
 */
package no.calvadex.app.feature.ticket.addzones.selectbaseticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import delegates.argument
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesEntryPointFragment
import no.calvadex.app.feature.tickettab.addzones.selectbaseticket.TicketAddZoneSelectBaseTicketScreen
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.data.travel.model.AdditionalZoneOffer
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment

class BaseTicketsSelectorFragment : ComposeFragment() {
    /**
     * Set only in create, so a fragment built by its constructor alone has no offers to read.
     */
    private var zonesOffers: List<AdditionalZoneOffer> by argument()

    @Suppress("ktlint:compose:content-emitter-check")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView { BaseTicketsSelectorContent() }

    @Composable
    private fun BaseTicketsSelectorContent() {
        TetTheme {
            OfferListContent()
        }
    }

    @Composable
    private fun OfferListContent() {
        TicketAddZoneSelectBaseTicketScreen(
            additionalZoneOffers = zonesOffers,
            onDismiss = { dismissSheet() },
            onConfirm = { showSummary(it) },
        )
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * The entry point is shown on parentFragmentManager before dismiss(), so the new dialog is not
     * tied to this fragment's own child manager.
     */
    private fun showSummary(offer: AdditionalZoneOffer) {
        TicketAddZonesEntryPointFragment
            .newInstance(additionalZoneOffer = offer)
            .showAsDialog(parentFragmentManager)
        dismiss()
    }

    companion object {
        fun create(offers: List<AdditionalZoneOffer>): BaseTicketsSelectorFragment =
            BaseTicketsSelectorFragment().apply {
                // Only the ticket's zoneList is replaced. For example, an offer whose ticket lists
                // two zones is stored with the same ticket and an empty zone list, and every other
                // field is copied unchanged.
                zonesOffers =
                    offers.map { offer ->
                        offer.copy(ticket = offer.ticket.copy(zoneList = listOf()))
                    }
            }
    }
}
