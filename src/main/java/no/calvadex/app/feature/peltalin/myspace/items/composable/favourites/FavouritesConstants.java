/*
 * Defines one public int constant, maxFavourites, set to 10.
 */
package no.calvadex.app.feature.peltalin.myspace.items.composable.favourites;

public final class FavouritesConstants {
    public static final int maxFavourites = 10;
}
