/*
 * Negates an integer offset, for example turning a width of 1080 into -1080.
 */
package no.calvadex.app.feature.tickettab.purchase

class NegatedOffsetLambdaEight : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = -offset

    companion object {
        val instance = NegatedOffsetLambdaEight()
    }
}
