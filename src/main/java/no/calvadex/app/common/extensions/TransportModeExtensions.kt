/*
 * Maps transport modes from the travel model, API types and suggestion settings to localized
 * names, icons and titles, and joins lists of modes into labels. Name lookups return null for
 * modes without a string, so formatModesLabel can drop them with mapNotNull. Icon lookups always
 * return a drawable by falling back to the bus icon. Favourite legs get their own name and icon,
 * while regular legs defer to their underlying TransportMode.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import androidx.annotation.DrawableRes
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2
import travel.model.TransportMode
import travel.model.TransportModeDetails
import travel.model.TransportModeWithType

/**
 * Foot and other unlisted modes return null, so they are left out of joined labels even though
 * getModeIconRes gives Foot an icon.
 */
fun TransportMode.getModeNameRes(): Int? =
    when (this) {
        TransportMode.Bus -> R.string.transport_mode_bus
        TransportMode.Train -> R.string.transport_mode_train
        TransportMode.Airplane -> R.string.transport_mode_airplane
        TransportMode.Bicycle -> R.string.transport_mode_bicycle
        TransportMode.Tram -> R.string.transport_mode_tram
        TransportMode.Metro -> R.string.transport_mode_metro
        TransportMode.Boat -> R.string.transport_mode_boat
        TransportMode.Cableway -> R.string.transport_mode_cableway
        else -> null
    }

fun TransportModeWithType.getLegNameRes(): Int? =
    when (this) {
        is TransportModeWithType.Favourite -> R.string.transport_mode_favourite
        is TransportModeWithType.Regular -> transportModeDetails.transportMode.getModeNameRes()
    }

/**
 * Only the Foot and Bicycle access modes have names; other DirectMode values return null.
 */
fun DirectMode.getAccessModeNameRes(): Int? =
    when (this) {
        DirectMode.Foot -> R.string.transport_mode_foot
        DirectMode.Bicycle -> R.string.transport_mode_bicycle
        else -> null
    }

/**
 * Covers the API's TransportMode2 values, including airport link rail and airport link bus, which
 * the travel-model mapping lacks. Other values give null.
 */
fun TransportMode2.getApiModeNameRes(): Int? =
    when (this) {
        TransportMode2.Bus -> R.string.transport_mode_bus
        TransportMode2.Train -> R.string.transport_mode_train
        TransportMode2.Tram -> R.string.transport_mode_tram
        TransportMode2.AirportLinkRail -> R.string.transport_mode_airport_link_rail
        TransportMode2.AirportLinkBus -> R.string.transport_mode_airport_link_bus
        TransportMode2.Metro -> R.string.transport_mode_metro
        TransportMode2.Boat -> R.string.transport_mode_boat
        else -> null
    }

fun List<TransportModeDetails>.getModesLabel(context: Context): String = formatModesLabel(AndroidResources(context))

fun List<TransportModeDetails>.formatModesLabel(
    resourceProvider: ResourceProvider,
): String {
    // Modes without a name resource are dropped, so [Bus, Foot, Train] yields two labels.
    val modesLabels =
        mapNotNull {
            it.transportMode.getModeNameRes()?.let(resourceProvider::getString)
        }

    // Uses a comma without a trailing space between labels, and the and_delimiter string before
    // the last one.
    return modesLabels.joinWithLastDelimiter(
        delimiter = ",",
        lastDelimiter = resourceProvider.getString(R.string.and_delimiter),
    )
}

/**
 * Bus, tram and metro count as urban transit; train, boat and all other modes do not.
 */
fun TransportMode.isUrbanTransit(): Boolean = this == TransportMode.Bus || this == TransportMode.Tram || this == TransportMode.Metro

@DrawableRes
fun TransportMode.getModeIconRes(): Int =
    when (this) {
        TransportMode.Bus -> R.drawable.ic_transport_bus
        TransportMode.Train -> R.drawable.ic_transport_train
        TransportMode.Airplane -> R.drawable.ic_transport_airplane
        TransportMode.Bicycle -> R.drawable.ic_transport_bicycle
        TransportMode.Foot -> R.drawable.ic_transport_foot
        TransportMode.Tram -> R.drawable.ic_transport_tram
        TransportMode.Metro -> R.drawable.ic_transport_metro
        TransportMode.Boat -> R.drawable.ic_transport_boat
        TransportMode.Cableway -> R.drawable.ic_transport_cableway
        else -> R.drawable.ic_transport_bus
    }

@DrawableRes
fun TransportModeWithType.getLegIconRes(): Int =
    when (this) {
        is TransportModeWithType.Favourite -> R.drawable.ic_transport_favourite
        is TransportModeWithType.Regular -> transportModeDetails.transportMode.getModeIconRes()
    }

/**
 * Metro and train share the rail title, and every other mode uses the default title.
 */
fun TransportMode.getModeTitle(resourceProvider: ResourceProvider): String {
    val titleRes =
        when (this) {
            TransportMode.Metro -> R.string.transport_title_rail
            TransportMode.Train -> R.string.transport_title_rail
            else -> R.string.transport_title_default
        }

    return resourceProvider.getString(titleRes)
}

/**
 * Only Foot is treated as having no vehicle.
 */
fun TransportMode.hasVehicle(): Boolean =
    when (this) {
        TransportMode.Foot -> false
        else -> true
    }

/**
 * Direct and public modes appear as their raw API values after toNormalizedLowercase, while
 * demand-responsive modes use their localized labelRes strings. The combined list keeps the order
 * direct, then public, then demand before joinWithLocalizedAnd joins it.
 */
fun TransportModes.getSuggestionSummary(resourceProvider: ResourceProvider): String {
    val normalizedDirectPublicModes =
        directModes.map { mode -> mode.rawValue.toNormalizedLowercase() } +
            publicTransportModes.map { mode -> mode.rawValue.toNormalizedLowercase() }
    val normalizedDemandModes =
        demandResponsiveModes.map { mode ->
            resourceProvider.getString(mode.labelRes)
        }
    return (normalizedDirectPublicModes + normalizedDemandModes).joinWithLocalizedAnd(resourceProvider)
}
