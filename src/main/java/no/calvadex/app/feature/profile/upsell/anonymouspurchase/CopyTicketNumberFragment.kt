/*
 * Shows a ticket number in an inflated layout and copies it to the clipboard when the progress
 * button is tapped, then puts that button in its success state. The number is set through create
 * before the fragment is shown, and it is read in onViewCreated and again on copy. The binding
 * wraps the layout inflated in onCreateView, so it is only used from onViewCreated onward.
 */
package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.FragmentArgumentDelegate
import theme2.ComposeFragment
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.copyToClipboard
import no.calvadex.app.component.button.AnimatedProgressButton
import no.renbeto.ds.view.buttons.LoadingState

/**
 * A modal fragment that lets the user copy a ticket number to the clipboard.
 */
class CopyTicketNumberFragment : ComposeFragment() {
    companion object {
        fun create(ticketNumber: String): CopyTicketNumberFragment {
            return CopyTicketNumberFragment().apply {
                this.ticketNumber = ticketNumber
            }
        }
    }

    private val binding by fragmentViewBinding(ViewBindingFunction)

    /**
     * Only create assigns this, so the fragment should be built through create before it is shown.
     */
    private var ticketNumber: String by FragmentArgumentDelegate(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_modal_copy_ticket_number, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeButton.setOnClickListener {
                onCloseClicked()
            }

            with(progressButton) {
                setOnClickCallback {
                    // Here this is progressButton from the enclosing with block, so the callback
                    // marks the same button that was tapped as succeeded.
                    onCopyClicked(this)
                }
            }

            subtitleText.text = ticketNumber
        }
    }

    private fun onCloseClicked() =
        run {
            dismiss()
        }

    private fun onCopyClicked(button: AnimatedProgressButton) =
        run {
            requireContext().copyToClipboard(ticketNumber)

            button.state = LoadingState.Success
        }
}
