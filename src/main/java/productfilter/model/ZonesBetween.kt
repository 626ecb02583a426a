/*
 * Pairs a from and to fare zone with the alternative routes between them; unlike the zone types,
 * it is not serializable.
 */
package productfilter.model

public data class ZonesBetween(
    public val fromZone: FareZoneId,
    public val toZone: FareZoneId,
    public val alternatives: List<ZonesBetweenAlternative>,
)
