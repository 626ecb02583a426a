/*
 * Input data for one trip leg to store; transportMode and aimedDepartureTime must be given, while
 * the ids, operating date and colors default to Optional.Absent.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

/**
 * Optional.Present(null) differs from the Absent default, because it sends an explicit null
 * instead of leaving the field out.
 */
data class StoreLegInput(
    val transportMode: TransportMode,
    val aimedDepartureTime: OffsetDateTime,
    val lineId: Optional<String?> = Optional.Absent,
    val serviceJourneyId: Optional<String?> = Optional.Absent,
    val datedServiceJourneyId: Optional<String?> = Optional.Absent,
    val operatingDate: Optional<String?> = Optional.Absent,
    val fromStopId: Optional<String?> = Optional.Absent,
    val toStopId: Optional<String?> = Optional.Absent,
    val color: Optional<String?> = Optional.Absent,
    val textColor: Optional<String?> = Optional.Absent,
)
