package no.calvadex.app.feature.authentication

/**
 * Function that returns the same value as the argument.
 */
object PositiveSlideOffset : (Int) -> Int {
    /**
     * For a width of 1080 px this returns 1080, one full width to the right.
     */
    override operator fun invoke(offset: Int): Int = offset
}
