/*
 * Holds a zone's id and name, and can be passed as a Parcelable or serialized. Its companion
 * builds a zone directly or from a GraphQL fragment, and maps it onto the app's Zone. That mapping
 * matches fare zone ids to fixed Zones constants and keeps the name.
 */
package no.calvadex.lib.data.zone

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.ZoneFragmentV2
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class ZoneV2(
    val id: String,
    val name: String
) : Parcelable {
    companion object {
        fun create(id: String, name: String): ZoneV2 {
            return ZoneV2(id, name)
        }

        fun fromFragment(model: ZoneFragmentV2): ZoneV2 {
            return ZoneV2(model.id, model.name)
        }

        // Unknown fare zone ids fall back to zone 1
        fun toZone(zone: ZoneV2): Zone { val (id, name) = zone
            // Matching is on the exact id string, and the numbers don't follow zone order:
            // "RUT:FareZone:4" gives Zones.zone_1 and "RUT:FareZone:21" gives zone_4s. The name
            // passes through unchanged.
            return Zone(
                when (id) {
                    "RUT:FareZone:1" -> Zones.zone_4n
                    "RUT:FareZone:2" -> Zones.zone_3s
                    "RUT:FareZone:3" -> Zones.zone_2v
                    "RUT:FareZone:4" -> Zones.zone_1
                    "RUT:FareZone:5" -> Zones.zone_2oe
                    "RUT:FareZone:6" -> Zones.zone_3oe
                    "RUT:FareZone:7" -> Zones.zone_4oe
                    "RUT:FareZone:8" -> Zones.zone_3v
                    "RUT:FareZone:9" -> Zones.zone_4soe
                    "RUT:FareZone:10" -> Zones.zone_2s
                    "RUT:FareZone:11" -> Zones.zone_4v
                    "RUT:FareZone:12" -> Zones.zone_4nv
                    "RUT:FareZone:13" -> Zones.zone_5v
                    "RUT:FareZone:21" -> Zones.zone_4s
                    else -> Zones.zone_1
                },
                name
            )
        }
    }
}
