/*
 * Holds a ticket input with required mode, zone flag, zones, times and authority, plus optional
 * fields that default to Optional.Absent.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional
import java.time.OffsetDateTime

/**
 * In Apollo, Absent omits a field, while Present(null) sends an explicit null, so the two are not
 * interchangeable.
 */
data class TicketForRenteBex_v2(
    val transportMode: TransportMode,
    val transportSubMode: Optional<String?> = Optional.Absent,
    val isWithinOwnerZones: Boolean,
    val zones: List<String>,
    val departureTime: OffsetDateTime,
    val arrivalTime: OffsetDateTime,
    val authorityId: String,
    val lineId: Optional<String?> = Optional.Absent,
    val fromStopPlaceId: Optional<String?> = Optional.Absent,
    val toStopPlaceId: Optional<String?> = Optional.Absent,
)
