/*
 * Carries one vehicle's coordinates, status, quay and position within a service journey as
 * immutable Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class VehicleProgressFragment(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val status: String,
    val quayId: String,
    val atQuay: Boolean,
    val serviceJourneyId: String,
    val stopPositionInJourney: Int
) : Fragment.Data
