/*
 * Input data for tuning a public transport search; every field defaults to Optional.Absent, so
 * unset fields are left out of the request.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.Optional

data class PublicTransportAdjustments(
    val transportModes: Optional<List<TransportMode2>?> = Optional.Absent,
    val transferTime: Optional<Int?> = Optional.Absent,
    val maxNumberOfTrips: Optional<Int?> = Optional.Absent,
    val includeRealtimeCancellations: Optional<Boolean?> = Optional.Absent,
)
