/*
 * Lists crowding levels from UNKNOWN up to OVERCAPACITY; the SerialName ties serialized data to a
 * name other than the enum's own.
 */
package no.calvadex.lib.data.vehicle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.vehicle.CapacityIndicator")
enum class CapacityStatus {
    UNKNOWN,
    MANY_SEATS_AVAILABLE,
    FEW_SEATS_AVAILABLE,
    STANDING_ROOM_ONLY,
    OVERCAPACITY;

    companion object {
        // Case-insensitive match on the entry name, UNKNOWN when nothing matches
        fun fromValue(capacity: String): CapacityStatus {
            // Both sides are lowercased, so "Standing_Room_Only" gives STANDING_ROOM_ONLY, while
            // "full" gives UNKNOWN.
            return values().firstOrNull { it.name.lowercase() == capacity.lowercase() }
                ?: UNKNOWN
        }
    }
}
