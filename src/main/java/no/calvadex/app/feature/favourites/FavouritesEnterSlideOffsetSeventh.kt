/*
 * Enter offset that starts the slide one full content width to the left.
 */
package no.calvadex.app.feature.favourites

internal object FavouritesEnterSlideOffsetSeventh : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
