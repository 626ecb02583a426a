/*
 * Maps an integer to itself, and the shared Instance lets callers pass it wherever an (Int) -> Int
 * function is expected.
 */
package no.calvadex.app.feature.travel.drt

import kotlin.jvm.functions.Function1

class IdentityOffsetMapper : Function1<Int, Int> {
    companion object {
        val Instance = IdentityOffsetMapper()
    }

    override fun invoke(it: Int): Int {
        return identity(it)
    }

    fun identity(it: Int): Int {
        return it
    }
}
