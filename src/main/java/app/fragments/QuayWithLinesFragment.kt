/*
 * Holds a QuayFragment together with a list of lines whose entries may be null, and each Line
 * pairs its __typename with a LineFragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class QuayWithLinesFragment(
    val __typename: String,
    val lines: List<Line?>,
    val quayFragment: QuayFragment,
) : Fragment.Data {
    override fun toString(): String =
        "QuayWithLinesFragment(__typename=$__typename, lines=$lines, quayFragment=$quayFragment)"
    data class Line(
        val __typename: String,
        val lineFragment: LineFragment,
    ) {
        override fun toString(): String =
            "Line(__typename=$__typename, lineFragment=$lineFragment)"
    }
}
