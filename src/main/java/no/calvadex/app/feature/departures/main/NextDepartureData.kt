/*
 * Display data for one upcoming departure: a preformatted time string plus cancellation, notice
 * and incident flags.
 */
package no.calvadex.app.feature.departures.main

data class NextDepartureData(
    val departureTime: String,
    val isCancelled: Boolean,
    val hasNotice: Boolean,
    val hasIncident: Boolean,
)
