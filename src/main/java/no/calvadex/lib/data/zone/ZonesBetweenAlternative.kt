package no.calvadex.lib.data.zone

/**
The inner most part of [ZonesBetween].
*/
data class ZonesBetweenAlternative(
    val payableDistance: Int,
    val route: List<ZoneV2>,
) {
    /**
     * Prints payableDistance first, then route, the same fields the class holds.
     */
    override fun toString(): String {
        return "ZonesBetweenAlternative(payableDistance=$payableDistance, route=$route)"
    }
}
