/*
 * Carries one departures-by-line result as Apollo fragment data; the line, each estimated call and
 * each situation are wrappers pairing the response's __typename with a reused fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DeparturesByLineFragment(
  val id: String,
  val line: Line,
  val estimatedCalls: List<EstimatedCall>,
    val situations: List<Situation>
) : Fragment.Data {
  data class EstimatedCall(
    val __typename: String,
    val estimatedCallFragment: fragments.EstimatedCallFragment
  )

    data class Situation(
        val __typename: String,
        val situationFragment: SituationFragment
    )

  data class Line(
    val __typename: String,
    val lineFragment: LineFragment
  )
}
