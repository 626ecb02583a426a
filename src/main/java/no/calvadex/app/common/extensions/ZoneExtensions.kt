package no.calvadex.app.common.extensions

import android.content.Context
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Returns the formatted zone name.
 */
fun ZoneV2.getLocalizedName(context: Context): String {
    val resourceProvider = AndroidResources(context)
    return getZoneName(resourceProvider)
}

/**
 * Returns the zone name formatted with the zone name template.
 */
fun ZoneV2.getZoneName(resourceProvider: ResourceProvider): String =
    resourceProvider.formatString(
        R.string.zone_name_template,
        name
    )

/**
 * Joins a list of zones to a string, using the specific name for the zone.
 */
fun List<ZoneV2>.getZoneNamesText(context: Context): String {
    val resourceProvider = AndroidResources(context)
    return joinZoneNames(resourceProvider)
}

fun List<ZoneV2>.joinZoneNames(resourceProvider: ResourceProvider): String {
    // An empty list gives an empty string without reading the "and" delimiter.
    if (isEmpty()) {
        return ""
    }

    val zoneNames = map { it.name }

    // Passes ", " as the separator and the localized "and" string as the last delimiter.
    return zoneNames.joinWithLastDelimiter(
        ", ",
        resourceProvider.getString(R.string.and_delimiter)
    )
}

/**
 * Returns a formatted string describing zones.
 *
 * It will use the following template: "$zoneAmount $zones"
 */
fun List<ZoneV2>.describeZones(resourceProvider: ResourceProvider): String {
    val describeZones = joinZoneNames(resourceProvider)
    val zoneAmountString = resourceProvider.getPluralString(R.plurals.zone_count, this.size)

    // For an empty list this still yields the count text followed by a trailing space.
    return "$zoneAmountString $describeZones"
}
