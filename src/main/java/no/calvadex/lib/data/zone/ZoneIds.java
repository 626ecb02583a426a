/*
 * Holds fixed string identifiers for fourteen fare zones, set once in a static block and exposed
 * through one static getter per zone. ZoneList builds each of its zones from these getters,
 * pairing an identifier with a short display name: getZone2oeId returns "ZONE2OE", which ZoneList
 * labels "2Ø".
 */
package no.calvadex.lib.data.zone;

import org.jetbrains.annotations.NotNull;

public final class ZoneIds {

    private static final String zone2vId;

    private static final String zone2sId;

    private static final String zone2oeId;

    private static final String zone3sId;

    private static final String zone3vId;

    private static final String zone3oeId;

    private static final String zone4nId;

    private static final String zone4sId;

    private static final String zone4nvId;

    private static final String zone4soeId;

    private static final String zone4vId;

    private static final String zone4oeId;

    private static final String zone5vId;

    static {
        // Assigning zone1Id here, before its declaration below, is legal Java because the simple
        // name is only written, not read. The static block runs at class initialization, so every
        // field is set before any getter can return it.
        zone1Id = "ZONE1";
        zone2vId = "ZONE2V";
        zone2sId = "ZONE2S";
        zone2oeId = "ZONE2OE";
        zone3sId = "ZONE3S";
        zone3vId = "ZONE3V";
        zone3oeId = "ZONE3OE";
        zone4nId = "ZONE4N";
        zone4sId = "ZONE4S";
        zone4nvId = "ZONE4NV";
        zone4soeId = "ZONE4SOE";
        zone4vId = "ZONE4V";
        zone4oeId = "ZONE4OE";
        zone5vId = "ZONE5V";
    }

    /**
     * Placed after the static block but still final and assigned exactly once there, like the
     * other thirteen fields.
     */
    @NotNull
    private static final String zone1Id;

    @NotNull
    public static final String getZone1Id() {
        return zone1Id;
    }

    @NotNull
    public static final String getZone2oeId() {
        return zone2oeId;
    }

    @NotNull
    public static final String getZone2sId() {
        return zone2sId;
    }

    @NotNull
    public static final String getZone2vId() {
        return zone2vId;
    }

    @NotNull
    public static final String getZone3oeId() {
        return zone3oeId;
    }

    @NotNull
    public static final String getZone3sId() {
        return zone3sId;
    }

    @NotNull
    public static final String getZone3vId() {
        return zone3vId;
    }

    @NotNull
    public static final String getZone4nId() {
        return zone4nId;
    }

    @NotNull
    public static final String getZone4nvId() {
        return zone4nvId;
    }

    @NotNull
    public static final String getZone4oeId() {
        return zone4oeId;
    }

    @NotNull
    public static final String getZone4sId() {
        return zone4sId;
    }

    @NotNull
    public static final String getZone4soeId() {
        return zone4soeId;
    }

    @NotNull
    public static final String getZone4vId() {
        return zone4vId;
    }

    @NotNull
    public static final String getZone5vId() {
        return zone5vId;
    }
}
