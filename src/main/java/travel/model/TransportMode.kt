/*
 * Defines the app's serializable set of travel modes, stored under a fixed serial name so the
 * stored form does not depend on the Kotlin package. It also marks which modes count as public,
 * gives each a sort rank and maps each one to the API's mode enum. Unknown is the catch-all,
 * matching the API's UNKNOWN__ entry.
 */
package travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.TransportMode")
enum class TransportMode {
    Metro,
    Tram,
    Bus,
    Boat,
    Train,
    Airplane,
    Foot,
    Bicycle,
    Cableway,
    Unknown;

    companion object {
        /**
         * Builds a new set on each access; Airplane, Foot and Unknown are left out.
         */
        val publicModes: Set<TransportMode> get() = setOf(
            Metro, Bus, Tram, Train, Boat, Bicycle, Cableway
        )
    }

    /**
     * Lower ranks sort first: Metro to Train take 1 to 5, and the other five modes all share 8, so
     * their relative order comes from the sort itself.
     */
    val sortOrder: Int get() =
        when(this) {
            Metro -> 1
            Tram -> 2
            Bus -> 3
            Boat -> 4
            Train -> 5
            Airplane -> 8
            Foot -> 8
            Bicycle -> 8
            Cableway -> 8
            Unknown -> 8
        }

    fun toApiTransportMode(): no.calvadex.lib.api.operations.type.TransportMode {
        return when (this) {
            Metro -> no.calvadex.lib.api.operations.type.TransportMode.Metro
            Tram -> no.calvadex.lib.api.operations.type.TransportMode.Tram
            Bus -> no.calvadex.lib.api.operations.type.TransportMode.Bus
            Boat -> no.calvadex.lib.api.operations.type.TransportMode.Boat
            Train -> no.calvadex.lib.api.operations.type.TransportMode.Train
            Cableway -> no.calvadex.lib.api.operations.type.TransportMode.Cableway
            Airplane -> no.calvadex.lib.api.operations.type.TransportMode.Airplane
            Foot -> no.calvadex.lib.api.operations.type.TransportMode.Foot
            Bicycle -> no.calvadex.lib.api.operations.type.TransportMode.Bicycle
            Unknown -> no.calvadex.lib.api.operations.type.TransportMode.UNKNOWN__
        }
    }
}
