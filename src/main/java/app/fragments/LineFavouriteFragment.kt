/*
 * Groups departures, a line, the stop place and quay ids and an active flag as Apollo
 * Fragment.Data; the nested wrappers pair __typename with a fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import fragments.EstimatedCallFragment

data class LineFavouriteFragment(
  val departures: List<Departure>,
  val line: Line,
  val stopPlaceId: String?,
  val quayId: String,
  val isActive: Boolean
) : Fragment.Data {
  data class Departure(
    val __typename: String,
    val estimatedCallFragment: EstimatedCallFragment
  )

  data class Line(
    val __typename: String,
    val lineFragment: LineFragment
  )
}
