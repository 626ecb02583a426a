/*
 * Names the two kinds of mode selection: a regular one or a favourite.
 */
package travel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.calvadex.lib.data.travel.model.TransportModeType")
enum class TransportModeType {
    Regular,
    Favourite
}
