/*
 * Negates the width, so entering content starts fully offscreen left.
 */
package no.calvadex.app.feature.filter.mobility

internal object Route1SlideInBackwardEnterOffsetMapper : (Int) -> Int {
    override fun invoke(int: Int) = -int
}
