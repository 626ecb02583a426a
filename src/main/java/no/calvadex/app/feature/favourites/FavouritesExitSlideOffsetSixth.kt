/*
 * Exit offset that ends the slide one full content width to the right.
 */
package no.calvadex.app.feature.favourites

internal object FavouritesExitSlideOffsetSixth : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
