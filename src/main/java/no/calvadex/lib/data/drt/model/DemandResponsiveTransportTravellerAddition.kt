/*
 * True only when a non-null list's counts sum above zero; a null or empty list gives false.
 */
package no.calvadex.lib.data.drt.model

fun List<DemandResponsiveTransportTravellerAddition>?.hasAdditionalTravellers(): Boolean =
    this?.sumOf { it.count }?.let { it > 0 } == true
