/*
 * Holds a page of trips as Apollo fragment data, with nullable cursors toward neighbouring pages.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class TripPlanFragment(
  val nextCursor: String?,
  val previousCursor: String?,
  val trips: List<Trip>,
  val encodedSearchArguments: String,
  val hasMultipleCancellations: Boolean
) : Fragment.Data  {
  /**
   * Wraps TripFragment with its typename.
   */
  data class Trip(
    val __typename: String,
    val tripFragment: TripFragment
  )

}
