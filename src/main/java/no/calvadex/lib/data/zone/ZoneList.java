/*
 * Hard-coded catalogue of fare zones, built once when the class initializes and returned by
 * getZones as the same list on every call. Each entry pairs a Zone, made from a ZoneIds identifier
 * and a display name and then converted by Zone.Companion.toZoneV2, with a boolean, an optional
 * place description and an optional INFO message. Every entry built with true has a description
 * and no message. Every false entry has no description, and some of them add a message limiting
 * where their tickets are valid.
 */
package no.calvadex.lib.data.zone;

import java.util.List;

import kotlin.collections.CollectionsKt;

import no.calvadex.lib.data.common.Text;

import message.Message;
import message.MessageStyle;

import org.jetbrains.annotations.NotNull;

public final class ZoneList {

    @NotNull
    private static final List<ZoneWithMetadata> zones;

    static {
        // Declared first but assigned last, which is still before listOf reads it.
        ZoneWithMetadata zone1Info;
        ZoneWithMetadata zone2vInfo = new ZoneWithMetadata(
                true, "Sandvika, Asker sentrum", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone2vId(), "2V"))
        );
        ZoneWithMetadata zone2sInfo = new ZoneWithMetadata(
                true, "Kolbotn, Ski, Dr\u00f8bak, \u00c5s, Enebakk", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone2sId(), "2S"))
        );
        ZoneWithMetadata zone2oeInfo = new ZoneWithMetadata(
                true, "Lillestr\u00f8m, Skedsmo, Nittedal", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone2oeId(), "2\u00d8"))
        );
        ZoneWithMetadata zone3sInfo = new ZoneWithMetadata(
                true, "Vestby, Son", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone3sId(), "3S"))
        );
        ZoneWithMetadata zone3vInfo = new ZoneWithMetadata(
                true, "Slemmestad, N\u00e6rsnes, \u00c5ros", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone3vId(), "3V"))
        );
        ZoneWithMetadata zone3oeInfo = new ZoneWithMetadata(
                true, "Fetsund, Aurskog, Bj\u00f8rkelangen", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone3oeId(), "3\u00d8"))
        );
        ZoneWithMetadata zone4nInfo = new ZoneWithMetadata(
                true, "Oslo lufthavn, Jessheim, \u00c5rnes, Hurdal", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4nId(), "4N"))
        );
        // Restricted zones carry a message instead of places: 4NV names trains RE30 and RE31, 4S
        // names bus 540, and 5V names buses 251 and 261. 4Ø and 4SØ carry neither a message nor
        // places.
        ZoneWithMetadata zone4nvInfo = new ZoneWithMetadata(
                false, null, new Message(MessageStyle.INFO, new Text("", "Tickets for zone " + "4NV" + " are only valid on train route RE30 and RE31.", null), null), Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4nvId(), "4NV"))
        );
        ZoneWithMetadata zone4vInfo = new ZoneWithMetadata(
                true, "Tofte", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4vId(), "4V"))
        );
        ZoneWithMetadata zoneInfobus540 = new ZoneWithMetadata(
                false, null, new Message(MessageStyle.INFO, new Text("", "Tickets for zone " + "4S" + " are only valid on bus route 540", null), null), Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4sId(), "4S"))
        );
        // Built through Zone and ZoneIds like the rest.
        ZoneWithMetadata zone4oeInfo = new ZoneWithMetadata(
                false, null, null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4oeId(), "4\u00d8"))
        );
        ZoneWithMetadata zone4soeInfo = new ZoneWithMetadata(
                false, null, null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone4soeId(), "4S\u00d8"))
        );
        ZoneWithMetadata zone5vInfo = new ZoneWithMetadata(
                false, null, new Message(MessageStyle.INFO, new Text("", "Tickets for zone " + "5V" + " are only valid on bus route 251 and 261", null), null), Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone5vId(), "5V"))
        );
        zone1Info = new ZoneWithMetadata(
                true, "Oslo, L\u00f8renskog", null, Zone.Companion.toZoneV2(new Zone(ZoneIds.getZone1Id(), "1"))
        );
        // List order follows this array, not construction order: zone 1 is built last yet comes
        // first, and 4S sits between 4Ø and 5V. Callers that rely on position see this order.
        zones = CollectionsKt.listOf(
                new ZoneWithMetadata[]{zone1Info, zone2vInfo, zone2sInfo, zone2oeInfo, zone3sInfo, zone3vInfo, zone3oeInfo, zone4nInfo, zone4nvInfo, zone4soeInfo, zone4vInfo, zone4oeInfo, zoneInfobus540, zone5vInfo}
        );
    }

    /**
     * Returns the single list built in the static block, with the same entries and order each
     * time.
     */
    @NotNull
    public static final List<ZoneWithMetadata> getZones() {
        return zones;
    }
}
