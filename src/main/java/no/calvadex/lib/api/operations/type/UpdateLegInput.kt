/*
 * Carries the input for updating a leg, where transport mode and aimed departure time are required
 * and every identifier defaults to Optional.Absent so it can be left out.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

data class UpdateLegInput(
    val transportMode: TransportMode,
    val aimedDepartureTime: OffsetDateTime,
    val lineId: Optional<String> = Optional.Absent,
    val fromStopId: Optional<String> = Optional.Absent,
    val toStopId: Optional<String> = Optional.Absent,
    val serviceJourneyId: Optional<String> = Optional.Absent,
    val datedServiceJourneyId: Optional<String> = Optional.Absent,
    val operatingDate: Optional<String> = Optional.Absent,
)
