/*
 * Grades prediction quality as POOR, OK or UNKNOWN; the SerialName keeps serialized data under a
 * name other than the enum's own.
 */
package no.calvadex.lib.data.vehicle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.vehicle.PredictionQuality")
enum class VehicleStatus {
    POOR,
    OK,
    UNKNOWN;

    companion object {
        // Case-insensitive match on the entry name, UNKNOWN when nothing matches
        fun fromValue(capacity: String): VehicleStatus {
            // Both "ok" and "OK" give OK.
            return values().firstOrNull { it.name.lowercase() == capacity.lowercase() }
                ?: VehicleStatus.UNKNOWN
        }
    }
}
