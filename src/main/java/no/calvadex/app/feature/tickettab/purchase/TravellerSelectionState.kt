/*
 * Two outcomes of a traveller selection check: success, or nobody selected.
 */
package no.calvadex.app.feature.tickettab.purchase

sealed class TravellerSelectionState {
    data object Success : TravellerSelectionState()

    data object NoTravellersSelected : TravellerSelectionState()
}
