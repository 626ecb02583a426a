/*
 * Data holder for a fragment result: a __typename string plus two nullable wrappers, each pairing
 * its own __typename with a nested fragment object.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductHistoryFragment(
  val __typename: String,
  val onProductHistoryMobility: OnProductHistoryMobility?,
  val onProductHistoryTicket_v2: OnProductHistoryTicket_v2?,
) : Fragment.Data {
  data class OnProductHistoryTicket_v2(
    val __typename: String,
    val productHistoryTicketFragmentV2: ProductHistoryTicketFragmentV2,
  )

  data class OnProductHistoryMobility(
    val __typename: String,
    val productHistoryMobilityFragment: ProductHistoryMobilityFragment,
  )
}
