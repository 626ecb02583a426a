/*
 * Compile-time string constants for the fare zone ids, so callers compare against Zone.id without
 * spelling the strings inline; each value is its constant's name in upper case.
 */
package no.calvadex.lib.data.zone

/** The ids of the fare zones, as [Zone.id] holds them. */
object Zones {
    const val zone_1 = "ZONE1"
    const val zone_2s = "ZONE2S"
    const val zone_2v = "ZONE2V"
    const val zone_2oe = "ZONE2OE"
    const val zone_3s = "ZONE3S"
    const val zone_3v = "ZONE3V"
    const val zone_3oe = "ZONE3OE"
    const val zone_4n = "ZONE4N"
    const val zone_4s = "ZONE4S"
    const val zone_4v = "ZONE4V"
    const val zone_4oe = "ZONE4OE"
    const val zone_4nv = "ZONE4NV"
    const val zone_4soe = "ZONE4SOE"
    const val zone_5v = "ZONE5V"
}
