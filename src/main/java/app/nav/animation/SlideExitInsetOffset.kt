/*
 * Object usable as an Int-to-Int function returning its input unchanged, e.g. 720 maps to 720.
 */
package app.nav.animation

import kotlin.jvm.functions.Function1

object SlideExitInsetOffset : Function1<Int, Int> {
    override operator fun invoke(fullHeight: Int): Int {
        return fullHeight
    }
}
