package no.calvadex.app.common.extensions

import androidx.annotation.StringRes
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.favourites.FavouritePlaceType

/**
 * Maps a [FavouritePlaceType] to a resource ID for its title.
 */
fun FavouritePlaceType.getTitleRes(): Int =
    when (this) {
        // Each mapping is an exhaustive when, so adding a FavouritePlaceType forces every mapping
        // here to be extended.
        FavouritePlaceType.HOME -> AppResources.Dimens.favourite_home_title
        FavouritePlaceType.WORK -> AppResources.Dimens.favourite_work_title
        FavouritePlaceType.OTHER -> AppResources.Dimens.favourite_other_title
    }

/**
 * Maps a [FavouritePlaceType] to a resource ID for its icon.
 */
@StringRes
fun FavouritePlaceType.getIconRes(): Int =
    when (this) {
        FavouritePlaceType.HOME -> AppResources.Dimens.favourite_home_icon
        FavouritePlaceType.WORK -> AppResources.Dimens.favourite_work_icon
        FavouritePlaceType.OTHER -> AppResources.Dimens.favourite_other_icon
    }

/**
 * Maps a [FavouritePlaceType] to a string resource ID.
 */
@StringRes
fun FavouritePlaceType.getColorRes(): Int =
    when (this) {
        // These string IDs hold the fixed names that getDisplayName shows for HOME and WORK.
        FavouritePlaceType.HOME -> AppResources.StringIds.favourite_home_name
        FavouritePlaceType.WORK -> AppResources.StringIds.favourite_work_name
        FavouritePlaceType.OTHER -> AppResources.StringIds.favourite_other_name
    }

/**
 * Returns a human-friendly name for a [FavouritePlace].
 */
fun FavouritePlace.getDisplayName(resourceProvider: ResourceProvider): String =
    when (type) {
        // HOME and WORK always show the localized fixed name, even if a custom name is stored.
        FavouritePlaceType.HOME,
        FavouritePlaceType.WORK,
            -> resourceProvider.getString(type.getColorRes())
        // OTHER prefers the user's custom name and falls back to the address when it is null.
        FavouritePlaceType.OTHER -> description ?: placeName
    }

/**
 * Maps a [FavouritePlaceType] to a resource ID for its description.
 */
@StringRes
fun FavouritePlaceType.getDescriptionRes(): Int =
    when (this) {
        FavouritePlaceType.HOME -> AppResources.Dimens.favourite_home_description
        FavouritePlaceType.WORK -> AppResources.Dimens.favourite_work_description
        FavouritePlaceType.OTHER -> AppResources.Dimens.favourite_other_description
    }
