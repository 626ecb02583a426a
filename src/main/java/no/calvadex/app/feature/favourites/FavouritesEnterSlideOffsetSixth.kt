/*
 * Enter offset that starts the slide one full content width to the right.
 */
package no.calvadex.app.feature.favourites

internal object FavouritesEnterSlideOffsetSixth : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
