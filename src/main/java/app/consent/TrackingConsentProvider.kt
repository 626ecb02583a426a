/*
 * Holds one consent status and a list of PairChangeListener callbacks, and onSelectionMade swaps
 * the status and passes the old and new values to each callback in registration order. Mutating
 * methods are synchronized on the instance, so callbacks run while that monitor is held.
 * getCurrentSelection reads the volatile field without locking.
 */
package app.consent

import java.util.LinkedList
import ui.events.ConsentStatus
import ui.events.PairChangeListener

/**
 * Stores the current consent and notifies the registered callbacks
 * whenever it changes.
 */
class TrackingConsentProvider(consent: ConsentStatus) : TicketSelectionListener {

    /**
     * Kept in insertion order, and duplicates are allowed, so a callback added twice is called
     * twice.
     */
    private val callbacks = LinkedList<PairChangeListener>()

    @Volatile
    private var consent: ConsentStatus = consent

    @Synchronized
    override fun clearSelection() {
        // Only the callbacks are dropped; the stored consent stays as it is.
        callbacks.clear()
    }

    @Synchronized
    override fun onDetailsChanged(callback: PairChangeListener) {
        callbacks.add(callback)
    }

    @Synchronized
    override fun onSelectionMade(status: ConsentStatus) {
        // Selecting the status already held changes nothing and notifies nobody.
        if (status == consent) {
            return
        }
        val old = consent
        consent = status
        notifyListeners(oldConsent = old, newConsent = status)
    }

    @Synchronized
    override fun onDetailsRemoved(callback: PairChangeListener) {
        callbacks.remove(callback)
    }

    override fun getCurrentSelection(): ConsentStatus = consent

    private fun notifyListeners(oldConsent: ConsentStatus, newConsent: ConsentStatus) {
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().onPairChanged(oldConsent, newConsent)
        }
    }
}
