package no.calvadex.app.feature.ticket.control

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import no.calvadex.lib.data.ticketv3.Ticket

/**
 * Pager adapter for ticket control mode, one page per ticket.
 * A ticket with a pending supplement that is not yet active shows the supplement instead.
 */
class TicketPagerAdapter(
    private val tickets: List<Ticket>,
    parent: Fragment,
) : FragmentStateAdapter(parent.childFragmentManager, parent.viewLifecycleOwner.lifecycle) {

    /**
     * One page per ticket in the list as given, so the page count follows the list size.
     */
    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun createFragment(position: Int): Fragment {
        val selectedTicket = tickets[position]
        val pending = selectedTicket.findPendingSupplement()
        // A pending supplement takes the ticket's page only while findActiveTicket() is false;
        // otherwise the ticket itself is shown.
        val activeTicket = if (pending != null && !pending.findActiveTicket) {
            pending
        } else {
            selectedTicket
        }
        // The page receives only an id and rebuilds its content from it.
        return TicketControlPageFragment.createInstance(activeTicket.id)
    }

    fun getTickets(): List<Ticket> = tickets
}
