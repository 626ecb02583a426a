/*
 * Implements TicketSelectionListener with fixed behaviour: getCurrentSelection always reports
 * GRANTED, and adding, removing or clearing callbacks or making a selection does nothing.
 */
package app.consent

import ui.events.ConsentStatus
import ui.events.PairChangeListener

class NoOpConsentProvider : TicketSelectionListener {

    override fun getCurrentSelection(): ConsentStatus = ConsentStatus.GRANTED

    override fun clearSelection() = Unit

    override fun onDetailsChanged(callback: PairChangeListener) = Unit

    override fun onSelectionMade(status: ConsentStatus) = Unit

    override fun onDetailsRemoved(callback: PairChangeListener) = Unit
}
