/*
 * Shows the ticket transfer modal inside a Compose-backed fragment. newInstance assigns the ticket
 * through FragmentArgumentDelegate before the fragment is shown. onCreateView then builds a
 * Compose view that wraps TicketTransferModal in TetTheme, reading that ticket. The modal's close
 * callback dismisses this fragment.
 */
package no.calvadex.app.feature.ticket.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import app.fragment.FragmentArgumentDelegate
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.feature.tickettab.transfer.TicketTransferModal
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment

class TicketTransferModalFragment : ComposeFragment() {
    private var ticket: Ticket by FragmentArgumentDelegate(null)

    companion object {
        fun newInstance(ticket: Ticket): TicketTransferModalFragment {
            // The ticket is assigned inside apply after construction, so the value goes through
            // the delegate rather than a constructor parameter.
            return TicketTransferModalFragment().apply { this.ticket = ticket }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeFragmentView {
            ModalContent()
        }
    }

    @Composable
    private fun ModalContent() {
        TetTheme {
            TicketContent()
        }
    }

    @Composable
    private fun TicketContent() {
        // Closing the modal calls back here to dismiss the fragment.
        TicketTransferModal(
            ticket = ticket,
            onClose = { dismissModal() }
        )
    }

    private fun dismissModal() {
        dismiss()
    }
}
