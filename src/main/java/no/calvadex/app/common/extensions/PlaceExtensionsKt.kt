/*
 * Builds and recognises Place values. It gives localized place-type names, builds a
 * current-location Place from AppLocationManager, and converts journey stops and points of
 * interest to Place. A current-location place is recognised only by its name, which must equal the
 * localized current-location string. resolveCurrentLocationPlace depends on that match to swap in
 * fresh coordinates.
 */
package no.calvadex.app.common.extensions

import location2.GeoPoint
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceType
import no.calvadex.lib.data.poi.PointOfInterest
import travel.model.JourneyStop

fun PlaceType.getPlaceTypeName(resourceProvider: ResourceProvider): String {
    // The when covers every PlaceType, so a new type must get a string before this compiles.
    val resourceId: Int =
        when (this) {
            PlaceType.Street -> AppResources.StringIds.placeStreet
            PlaceType.Address -> AppResources.StringIds.placeAddress
            PlaceType.PointOfInterest -> AppResources.StringIds.placePointOfInterest
            PlaceType.GroupOfStopPlaces -> AppResources.StringIds.placeGroupOfStopPlaces
            PlaceType.StopPlace -> AppResources.StringIds.placeStopPlace
            PlaceType.Town -> AppResources.StringIds.placeTown
            PlaceType.District -> AppResources.StringIds.placeDistrict
            PlaceType.Unknown -> AppResources.StringIds.placeUnknown
        }
    return resourceProvider.getString(resourceId)
}

fun AppLocationManager.getCurrentLocationPlace(resourceProvider: ResourceProvider) =
    createCurrentLocationPlace(resourceProvider.getString(AppResources.StringIds.currentLocationName))

private fun AppLocationManager.createCurrentLocationPlace(name: String): Place? {
    // Reads lastLocation once into a local, so the null check and the Place use the same value.
    val location = lastLocation
    // A place is returned only when permission is granted, GPS is on and a last location exists.
    // If any of these fails, the result is null.
    return if (hasLocationPermission() && isGpsEnabled() && location != null) {
        Place(id = "", name = name, location = location)
    } else {
        null
    }
}

fun PlaceType.getPlaceTypeIconRes(): Int =
    when (this) {
        // Street and Address share one icon. Every other type falls through to the default.
        PlaceType.Street, PlaceType.Address -> AppResources.Dimens.placeStreetIcon
        else -> AppResources.Dimens.placeDefaultIcon
    }

/**
 * The match is by name only, so any place whose name equals the localized current-location string
 * counts, and the result depends on the locale at call time.
 */
fun Place.isCurrentLocationPlace(resourceProvider: ResourceProvider): Boolean =
    name == resourceProvider.getString(AppResources.StringIds.currentLocationName)

/**
 * Replaces a stale current-location place with one at currentLocation. Any other place, or a call
 * with a null currentLocation, returns the receiver unchanged.
 */
fun Place.resolveCurrentLocationPlace(
    resourceProvider: ResourceProvider,
    currentLocation: GeoPoint?,
): Place =
    if (isCurrentLocationPlace(resourceProvider) && currentLocation != null) {
        currentLocation.toCurrentLocationPlace(resourceProvider) ?: this
    } else {
        this
    }

/**
 * Copies id, name and location as they are.
 */
fun JourneyStop.toPlace(): Place = Place(id = id, name = name, location = location)

fun PointOfInterest.toPlace(): Place = Place(id = id, name = name, location = location)
