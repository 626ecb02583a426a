/*
 * Parcelable value bundling a from zone, a to zone and a list of zones.
 */
package no.calvadex.app.feature.ticket.purchase.zonev2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.zone.ZoneV2

@Parcelize
data class FromToZonePairWithZoneList(
    val from: ZoneV2,
    val to: ZoneV2,
    val zoneList: List<ZoneV2>
) : Parcelable
