/*
 * Groups three header strings: departure time, duration and content description.
 */
package no.calvadex.app.feature.travel.details

data class TravelDetailsHeaderContentDescription(
    val departureTimeText: String,
    val durationText: String,
    val headerContentDescription: String,
)
