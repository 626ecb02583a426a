/*
 * Marks whether a zone offer succeeded or failed; neither outcome carries any data.
 */
package no.calvadex.app.feature.tickettab.purchase

sealed class ZoneOfferResult {
    data object Error : ZoneOfferResult()

    data object Success : ZoneOfferResult()
}
