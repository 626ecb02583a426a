/*
 * Hosts the ticket cancellation sheet as a dismissable fragment and reports the outcome to the
 * parent fragment manager under TICKET_CANCEL_REQUEST_KEY. The sheet's success callback stores
 * true under CANCEL_TICKET_STATUS_KEY, and its close callback stores false. Any later dismissal
 * also reports false, unless cancelConfirmed was set first. Build it through newInstance so that
 * both arguments are present.
 */
package no.calvadex.app.feature.tickettab.ticketdetails.cancel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.FragmentArgumentDelegate
import no.calvadex.app.common.extensions.composeFragmentView
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.app.common.extensions.setFragmentResult
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.renbeto.ds.themes.TetTheme
import theme2.ComposeFragment

class TicketCancelFragmentModal : ComposeFragment() {
    /**
     * Set by newInstance through the argument delegate and read when the view is composed.
     */
    private var ticketId: String by FragmentArgumentDelegate(null)

    private var ticketRefundInfo: TicketRefundInfo by FragmentArgumentDelegate(null)

    /**
     * Guards onDismiss: once this is true, the dismissal no longer reports false.
     */
    private var cancelConfirmed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeFragmentView {
        TetTheme {
            TicketCancelScreen(
                ticketId = ticketId,
                ticketRefundInfo = ticketRefundInfo,
                onDismiss = ::onCancelAbortedFromSheet,
                onCancelSuccess = ::onCancelConfirmedFromSheet,
            )
        }
    }

    private fun onCancelConfirmedFromSheet() {
        parentFragmentManager.setFragmentResult(resultKey = TICKET_CANCEL_REQUEST_KEY, ::reportCancelConfirmed)
        // This must be set before dismiss(), so that onDismiss skips its false report and the
        // confirmed result stays true.
        cancelConfirmed = true
        dismiss()
    }

    private fun onConfirmResultAborted(bundle: Bundle) {
        bundle.putAnyValue(CANCEL_TICKET_STATUS_KEY, false)
    }

    private fun onCancelAbortedFromSheet() {
        // Reports false right away. The dismissal that follows reports false again through
        // onDismiss, which leaves the same value.
        parentFragmentManager.setFragmentResult(resultKey = TICKET_CANCEL_REQUEST_KEY, ::onConfirmResultAborted)
        dismiss()
    }

    private fun reportCancelConfirmed(bundle: Bundle) {
        bundle.putAnyValue(CANCEL_TICKET_STATUS_KEY, true)
    }

    // Any dismissal of the dialog, unless the cancellation was confirmed, reports the cancellation as not done.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (cancelConfirmed) return
        parentFragmentManager.setFragmentResult(resultKey = TICKET_CANCEL_REQUEST_KEY, ::reportCancelAborted)
    }

    private fun reportCancelAborted(bundle: Bundle) {
        bundle.putAnyValue(CANCEL_TICKET_STATUS_KEY, false)
    }

    companion object {
        const val TICKET_CANCEL_REQUEST_KEY = "TICKET_CANCEL_KEY"
        const val CANCEL_TICKET_STATUS_KEY = "CancelTicketStatusKey"

        /**
         * Assigns both arguments on a fresh instance; these are the only ticket and refund values
         * the screen receives.
         */
        fun newInstance(ticketId: String, ticketRefundInfo: TicketRefundInfo): TicketCancelFragmentModal = TicketCancelFragmentModal().apply {
            this.ticketId = ticketId
            this.ticketRefundInfo = ticketRefundInfo
        }
    }
}
