/*
 * One alternative: a route as a list of zone ids, together with its payableDistance.
 */
package productfilter.model

public data class ZonesBetweenAlternative(
    public val payableDistance: Int,
    public val route: List<FareZoneId>,
)
