/*
 * Zone is a plain id-and-name pair that can be serialized, parcelled and built from the API's
 * ZoneFragment. Its companion also converts it to ZoneV2 by keeping the name and translating the
 * short id into a fare zone id through a fixed table.
 */
package no.calvadex.lib.data.zone

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.ZoneFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Zone(
    val id: String,
    val name: String,
) : Parcelable {
    /**
     * Renders as "id: <id>, name: <name> ", including a trailing space.
     */
    override fun toString(): String {
        return "id: $id, name: $name "
    }
    companion object {
        fun fromApiZone(zone: ZoneFragment): Zone {
            return Zone(zone.id, zone.name)
        }
        fun toZoneV2(zone: Zone): ZoneV2 { val name = zone.name
            // For example ZONE2S becomes RUT:FareZone:10; any id not listed, including an unknown
            // one, falls to else and becomes RUT:FareZone:4.
            val id = when (zone.id) {
                "ZONE2S" -> {
                    "RUT:FareZone:10"
                }

                "ZONE2V" -> {
                    "RUT:FareZone:5"
                }

                "ZONE3S" -> {
                    "RUT:FareZone:8"
                }

                "ZONE3V" -> {
                    "RUT:FareZone:6"
                }

                "ZONE4N" -> {
                    "RUT:FareZone:1"
                }

                "ZONE4S" -> {
                    "RUT:FareZone:9"
                }

                "ZONE4V" -> {
                    "RUT:FareZone:7"
                }

                "ZONE2OE" -> {
                    "RUT:FareZone:3"
                }

                "ZONE3OE" -> {
                    "RUT:FareZone:2"
                }

                "ZONE4NV" -> {
                    "RUT:FareZone:21"
                }

                "ZONE4OE" -> {
                    "RUT:FareZone:12"
                }

                "ZONE4SOE" -> {
                    "RUT:FareZone:11"
                }

                "ZONE5V" -> {
                    "RUT:FareZone:13"
                }

                else -> {
                    "RUT:FareZone:4"
                }
            }

            return ZoneV2(id, name)
        }
    }
}
