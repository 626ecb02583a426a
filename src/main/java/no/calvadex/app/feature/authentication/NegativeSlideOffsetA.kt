package no.calvadex.app.feature.authentication

/**
 * Function that returns -offset to be used as a slide navigation transition.
 */
object NegativeSlideOffsetA : (Int) -> Int {
    /**
     * For a width of 1080 px this returns -1080, one full width to the left.
     */
    override operator fun invoke(offset: Int): Int = -offset
}
