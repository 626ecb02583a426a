/*
 * Shows a screen for when adding zones is disabled, inflated from a layout and reached through a
 * view binding. It has two buttons: close only calls K2(), while the primary action first passes
 * the click to the fragment returned by S() if that fragment implements ActionListener, then calls
 * K2().
 */
package no.calvadex.app.feature.ticket.addzones.disabled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.runAfterLayout
import no.calvadex.app.databinding.FragmentTicketAddZonesDisabledBinding
import theme2.ComposeFragment

class AddZonesDisabledFragment : ComposeFragment() {
    fun interface ActionListener {
        fun onAction()
    }

    companion object {
        fun create(): AddZonesDisabledFragment = AddZonesDisabledFragment()
    }

    private val binding: FragmentTicketAddZonesDisabledBinding by fragmentViewBinding(FragmentTicketAddZonesDisabledBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_ticket_add_zones_disabled, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.actionButton.setOnClickListener(::onPrimaryActionClicked)

        runAfterLayout(3)
    }

    private fun onCloseClicked(view: View) {
        K2()
    }

    private fun onPrimaryActionClicked(view: View) {
        val parent: Fragment? = this.S()
        // If that fragment is null or does not implement ActionListener, the click is not
        // forwarded, but K2() below still runs.
        if (parent is ActionListener) {
            parent.onAction()
        }
        K2()
    }
}
