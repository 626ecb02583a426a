/*
 * Sealed set of travel tab actions; its only case requests the mobility filter.
 */
package no.calvadex.app.feature.peltalin

sealed class TravelTabAction {
    data object ShowMobilityFilter : TravelTabAction()
}
