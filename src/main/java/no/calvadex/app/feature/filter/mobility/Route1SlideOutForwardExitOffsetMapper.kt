/*
 * Returns the width unchanged, so exiting content ends fully offscreen right.
 */
package no.calvadex.app.feature.filter.mobility

internal object Route1SlideOutForwardExitOffsetMapper : (Int) -> Int {
    override fun invoke(ignored: Int): Int = ignored
}
