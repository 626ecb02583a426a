/*
 * Pairs a stop place's fragment data with its quays, each quay wrapping a QuayWithLinesFragment
 * alongside its own __typename.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class StopPlaceWithQuaysAndLinesFragment(
    val __typename: String,
    val quays: List<Quay>,
    val stopPlaceFragment_v2: StopPlaceFragmentV2
) : Fragment.Data {
  data class Quay(
      val __typename: String,
      val quayWithLinesFragment: QuayWithLinesFragment
  )
}
