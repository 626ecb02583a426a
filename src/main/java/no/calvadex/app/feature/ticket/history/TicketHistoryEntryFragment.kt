/*
 * Sets the ticket history title on the activity and shows a Compose tab row inside a ComposeView.
 * The selected tab is kept in a Compose mutable state that starts at RECEIPT. The tab callback
 * writes the chosen tab back into that state, which recomposes the tabs with the new selection.
 */
package no.calvadex.app.feature.ticket.history

import analytics.AnalyticsTracker

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment

import delegates.ViewBindingDelegates

import no.calvadex.app.databinding.FragmentTicketHistoryEntryPointBinding
import no.calvadex.reise.R

import org.koin.android.ext.android.getKoin

import tickethistory.TicketHistoryTab
import tickethistory.TicketHistoryTabs

class TicketHistoryEntryFragment : Fragment(R.layout.fragment_ticket_history_entry_point) {
    private val binding by ViewBindingDelegates.viewBinding(this, FragmentTicketHistoryEntryPointBinding::bind)
    /**
     * The state lives on the fragment rather than in the view, so the selection survives view
     * recreation for as long as this fragment instance exists.
     */
    private val selectedTab = mutableStateOf(TicketHistoryTab.RECEIPT)

    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireActivity().setTitle(getString(R.string.ticket_history_title))

        binding.ticketHistoryTabsComposeView.setContent {
            TicketHistoryTabs(
                selectedTab = selectedTab.value,
                onTabSelected = { tab -> selectedTab.value = tab },
            )
        }
    }
}
