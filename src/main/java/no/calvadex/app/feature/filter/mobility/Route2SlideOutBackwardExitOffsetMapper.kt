/*
 * Negates the width, so exiting content ends fully offscreen left.
 */
package no.calvadex.app.feature.filter.mobility

internal object Route2SlideOutBackwardExitOffsetMapper : (Int) -> Int {
    override fun invoke(int: Int) = -int
}
