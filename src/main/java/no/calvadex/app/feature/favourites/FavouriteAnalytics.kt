/*
 * Extension functions that turn favourite actions into analytics. The AnalyticsConfig functions
 * switch one configuration call per FavouritePlaceType, and the AnalyticsClient functions send
 * named events whose properties are filled in a logEvent lambda. Every enum that reaches an event
 * goes through one of the private analyticsValue getters at the bottom, so those lowercase strings
 * are the values events carry. changeFavouriteType is built from clearFavouriteType followed by
 * setFavouriteType.
 */
package no.calvadex.app.feature.favourites

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.core.analytics.logEvent
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceType

fun AnalyticsConfig.addFavouriteType(addedType: FavouritePlaceType) {
    setFavouriteType(type = addedType)
}

/**
 * Clears the old type before setting the new one, and does nothing when both are equal, so HOME to
 * HOME leaves remote logging untouched instead of turning it off and on again.
 */
fun AnalyticsConfig.changeFavouriteType(oldType: FavouritePlaceType, newType: FavouritePlaceType) {
    if (oldType != newType) {
        clearFavouriteType(type = oldType)
        setFavouriteType(type = newType)
    }
}

/**
 * Mirrors setFavouriteType: HOME and WORK switch the same flag back to false, while OTHER calls
 * stop() rather than undoing resetDefaults().
 */
fun AnalyticsConfig.clearFavouriteType(type: FavouritePlaceType) {
    when (type) {
        FavouritePlaceType.HOME -> setRemoteLogging(false)
        FavouritePlaceType.WORK -> setAnonymous(false)
        FavouritePlaceType.OTHER -> stop()
    }
}

fun AnalyticsConfig.setFavouriteType(type: FavouritePlaceType) {
    when (type) {
        FavouritePlaceType.HOME -> setRemoteLogging(true)
        FavouritePlaceType.WORK -> setAnonymous(true)
        FavouritePlaceType.OTHER -> resetDefaults()
    }
}

/**
 * enabled and source are only added when non-null, while type is always sent; e.g. (Stop, null,
 * true) gives enabled=true and type="stop" with no source property.
 */
fun AnalyticsClient.logFavouriteSaved(
    type: FavouriteKind,
    source: FavouriteMutationSource? = null,
    enabled: Boolean? = null,
) = logEvent("Favorite: saved") {
    enabled?.let { put("enabled", it) }
    source?.let { put("source", it.analyticsValue) }

    put("type", type.analyticsValue)
}

fun AnalyticsClient.logFavouriteRemoved(
    source: FavouriteMutationSource,
    type: FavouriteKind,
) = logEvent("Favorite: removed") {
    put("source", source.analyticsValue)
    put("type", type.analyticsValue)
}

/**
 * Takes FavouritePlaceType rather than FavouriteKind, so type is home, work or other, and source
 * is always the fixed value homeScreen.
 */
fun AnalyticsClient.logSmartFavoriteViewed(type: FavouritePlaceType) = logEvent("Favorite: viewed smart favorite") {
    put("source", "homeScreen")
    put("type", type.analyticsValue)
}

fun AnalyticsClient.logFavouriteClicked(
    source: FavouriteNavigationOrigin,
    place: FavouritePlace? = null,
    kind: FavouriteKind? = null,
) {
    // An explicit kind wins over one derived from place; with neither, placeType is null and that
    // null is what gets passed to put for type.
    val placeType = kind ?: place?.kind()

    logEvent("Favorite: clicked") {
        put("source", source.analyticsValue)
        put("type", placeType?.analyticsValue)
    }
}

/**
 * Sends type "line" and reuses the Stop kind's value for source, so source is "stop".
 */
fun AnalyticsClient.logAddLineClicked() = logEvent("Favorite: clicked addLine") {
    put("type", FavouriteKind.Line.analyticsValue)
    put("source", FavouriteKind.Stop.analyticsValue)
}

/**
 * Only ever yields Stop or Address, so Line and Smart can reach a clicked event only as an
 * explicit kind.
 */
private fun FavouritePlace.kind() = when {
    place.isStopPlace -> FavouriteKind.Stop
    else -> FavouriteKind.Address
}

/**
 * A type of a favourite place that was saved.
 */
private val FavouritePlaceType.analyticsValue: String
    get() =
        when (this) {
            FavouritePlaceType.HOME -> "home"
            FavouritePlaceType.WORK -> "work"
            FavouritePlaceType.OTHER -> "other"
        }

/**
 * Analytics type value for [FavouritePlace].kind .
 */
private val FavouriteKind.analyticsValue: String
    get() =
        when (this) {
            FavouriteKind.Stop -> "stop"
            FavouriteKind.Address -> "address"
            FavouriteKind.Line -> "line"
            FavouriteKind.Smart -> "smart"
        }

/**
 * Analytics source value for all actions that result in adding or removing a favourite.
 */
private val FavouriteMutationSource.analyticsValue: String
    get() =
        when (this) {
            FavouriteMutationSource.Profile -> "profile"
            FavouriteMutationSource.Stopplace -> "stopplace"
            FavouriteMutationSource.Trip -> "trip"
            FavouriteMutationSource.Departures -> "departures"
            FavouriteMutationSource.Drawer -> "drawer"
        }

/**
 * Analytics source value for all actions that result in selecting a favourite.
 */
private val FavouriteNavigationOrigin.analyticsValue: String
    get() =
        when (this) {
            FavouriteNavigationOrigin.Journey -> "journey"
            FavouriteNavigationOrigin.Drawer -> "drawer"
            FavouriteNavigationOrigin.Departures -> "departures"
            FavouriteNavigationOrigin.Search -> "search"
            FavouriteNavigationOrigin.Map -> "map"
        }
