/*
 * Holds estimated calls, each pairing a type name with its fragment data.
 */
package app.fragments

data class DeparturesByLineUpdates(
  val estimatedCalls: List<EstimatedCall>
) : com.apollographql.apollo.api.Fragment.Data {
  data class EstimatedCall(
    val __typename: String,
    val estimatedCallFragment: fragments.EstimatedCallFragment
  )
}
