package no.calvadex.app.feature.authentication

/**
 * Function that returns -offset to be used as a slide navigation transition.
 */
object NegativeSlideOffsetB : (Int) -> Int {
    /**
     * For a width of 1080 px the target is -1080, just past the left edge.
     */
    override operator fun invoke(offset: Int): Int = -offset
}
