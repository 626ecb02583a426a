/*
 * Holds decoded ticket-needed data; each zone and product keeps its GraphQL __typename beside
 * nested fragment data decoded from the same JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class TicketNeededFragment(
  val zones: List<Zone>,
  val activationDate: OffsetDateTime,
  val products: List<Product>,
) : Fragment.Data {
  data class Zone(
    val __typename: String,
    val zoneFragmentV2: ZoneFragmentV2,
  )

  data class Product(
    val __typename: String,
    val productFragment: ProductFragment,
  )
}
