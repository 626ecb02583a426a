/*
 * Models a transport mode as either a favourite list of modes or one regular mode, with each
 * subclass fixing its type value.
 */
package travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.TransportModeWithType")
sealed class TransportModeWithType {
    @Serializable
    @SerialName("no.calvadex.lib.data.travel.model.TransportModeWithType.Favourite")
    data class Favourite(val modes: List<TransportModeDetails>) : TransportModeWithType() {
        override val type: TransportModeType = TransportModeType.Favourite
    }

    @Serializable
    @SerialName("no.calvadex.lib.data.travel.model.TransportModeWithType.Regular")
    data class Regular(val transportModeDetails: TransportModeDetails) : TransportModeWithType() {
        override val type: TransportModeType = TransportModeType.Regular

    }

    abstract val type: TransportModeType
}
