/*
 * Sealed set of purchase events with one stateless object, OnNext.
 */
package no.calvadex.app.feature.tickettab.purchase

sealed class PurchaseEvent {
    data object OnNext : PurchaseEvent()
}
