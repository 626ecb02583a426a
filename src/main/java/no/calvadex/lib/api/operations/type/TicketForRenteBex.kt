/*
 * Holds one trip's ticket query input as plain data: transport mode, zones, departure and arrival
 * times and authority, with optional submode and stop place ids.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

/**
 * Absent means a value was not set at all, which Apollo's Optional keeps apart from an explicit
 * null.
 */
data class TicketForRenteBex(
    val transportMode: TransportMode,
    val transportSubMode: Optional<String> = Optional.Absent,
    val isOnlyInRuterZones: Boolean,
    val zones: List<String>,
    val departureTime: OffsetDateTime,
    val arrivalTime: OffsetDateTime,
    val authorityId: String,
    val fromStopPlaceId: Optional<String> = Optional.Absent,
    val toStopPlaceId: Optional<String> = Optional.Absent
)
