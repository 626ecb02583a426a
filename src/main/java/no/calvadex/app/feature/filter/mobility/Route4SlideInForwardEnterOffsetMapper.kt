/*
 * Returns the width unchanged, so entering content starts fully offscreen right.
 */
package no.calvadex.app.feature.filter.mobility

internal object Route4SlideInForwardEnterOffsetMapper : (Int) -> Int {
    override fun invoke(ignored: Int): Int = ignored
}
