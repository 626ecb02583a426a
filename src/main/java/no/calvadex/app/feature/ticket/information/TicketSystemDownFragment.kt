/*
 * Shows a fixed notice screen inflated from a layout, where the primary button and the menu button
 * both dismiss it through close().
 */
package no.calvadex.app.feature.ticket.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.databinding.FragmentTicketSystemDownBinding
import theme2.ComposeFragment

/**
 * Fragment informing the user that the ticket system is down.
 */
class TicketSystemDownFragment : ComposeFragment() {
    /**
     * Binds lazily to the root view returned by onCreateView, so it can be read only once that
     * view exists.
     */
    private val binding: FragmentTicketSystemDownBinding by fragmentViewBinding(FragmentTicketSystemDownBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Passes false so the view is not attached to the container here; the fragment host
        // attaches it.
        return inflater.inflate(R.layout.fragment_ticket_system_down, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        runAfterLayout(3)

        binding.primaryButton.setOnClickListener {
            close()
        }

        binding.menuButton.setOnClickListener {
            close()
        }
    }

}
