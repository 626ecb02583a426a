/*
 * Apollo fragment data for one demand-responsive leg: its duration, path, endpoints, and pickup
 * and drop-off times. Each endpoint and time sits in its own wrapper that pairs a __typename with
 * a shared fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandResponsiveTransitLeg(
  val duration: Int,
  val from: From,
  val to: To,
  val dropOffTime: DropOffTime,
  val pickUpTime: PickUpTime,
  val path: String
) : Fragment.Data {
  /**
   * Both endpoint wrappers hold a DrtLocationFragment, so the two ends of the leg share one
   * location shape.
   */
  data class From(
    val __typename: String,
    val drtLocationFragment: DrtLocationFragment
  )

  data class To(
    val __typename: String,
    val drtLocationFragment: DrtLocationFragment
  )

  data class DropOffTime(
    val __typename: String,
    val drtTimeFragment: DrtTimeFragment
  )

  data class PickUpTime(
    val __typename: String,
    val drtTimeFragment: DrtTimeFragment
  )
}
