/*
 * Defines the serializable destinations of the favourites feature: a data-free list destination
 * and three destinations that each carry a place and an action. Each place-carrying destination
 * stores the FavouritePlace as a JSON string, so the route holds only a string and the action. A
 * secondary constructor does the encoding, so callers can pass the place object directly. Reading
 * the place back needs FavouritePlace.serializer().
 */
package no.calvadex.app.feature.favourites

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import no.calvadex.lib.data.favourites.FavouritePlace

/**
 * For this sealed hierarchy, polymorphic serialization writes these SerialName strings, not the
 * Kotlin class names, as the type discriminator. Renaming a class leaves encoded routes unchanged,
 * but editing a SerialName does not.
 */
@Serializable
@SerialName("no.calvadex.app.feature.favourites.FavouriteRoute")
public sealed class FavouritesRoute {
    /**
     * A singleton destination with no arguments.
     */
    @Serializable
    @SerialName("no.calvadex.app.feature.favourites.FavouriteRoute.Favourites")
    public data object Favourites : FavouritesRoute()

    /**
     * The secondary constructor's source parameter becomes mutationSource, which defaults to null
     * when omitted.
     */
    @Serializable
    @SerialName("no.calvadex.app.feature.favourites.FavouriteRoute.StopPlaceFavourite")
    public data class StopPlaceFavourite(
        val place: String,
        val favouriteAction: FavouriteAction,
        val mutationSource: FavouriteMutationSource? = null,
    ) : FavouritesRoute() {
        // The place is carried as its JSON encoding.
        public constructor(
            favouritePlace: FavouritePlace,
            favouriteAction: FavouriteAction,
            source: FavouriteMutationSource? = null,
        ) : this(
            place = Json.encodeToString(
                FavouritePlace.serializer(),
                favouritePlace,
            ),
            favouriteAction = favouriteAction,
            mutationSource = source
        )
    }

    /**
     * It has the same fields as StopPlaceFavourite, but its separate SerialName keeps the two
     * kinds of place distinguishable once encoded.
     */
    @Serializable
    @SerialName("no.calvadex.app.feature.favourites.FavouriteRoute.AddressFavourite")
    public data class AddressFavourite(
        val place: String,
        val favouriteAction: FavouriteAction,
        val mutationSource: FavouriteMutationSource? = null,
    ) : FavouritesRoute() {
        // The place is carried as its JSON encoding.
        public constructor(
            favouritePlace: FavouritePlace,
            favouriteAction: FavouriteAction,
            source: FavouriteMutationSource? = null,
        ) : this(
            place = Json.encodeToString(
                FavouritePlace.serializer(),
                favouritePlace,
            ),
            favouriteAction = favouriteAction,
            mutationSource = source
        )
    }

    /**
     * Unlike the other two place routes, this one carries no mutation source.
     */
    @Serializable
    @SerialName("no.calvadex.app.feature.favourites.FavouriteRoute.ToggleLineFavourites")
    public data class ToggleLineFavourites(
        val place: String,
        val favouriteAction: FavouriteAction,
    ) : FavouritesRoute() {
        // The place is carried as its JSON encoding.
        public constructor(
            favouritePlace: FavouritePlace,
            favouriteAction: FavouriteAction,
        ) : this(
            place = Json.encodeToString(
                FavouritePlace.serializer(),
                favouritePlace,
            ),
            favouriteAction = favouriteAction,
        )
    }
}
