/*
 * Holds an extended ticket's id with the zones and products it covers. Each list item pairs the
 * response __typename with its nested zone or product fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ExtendedTicketWithProducts(
    val zones: List<Zone2>,
    val extendedTicketId: String,
    val products: List<Product>
) : Fragment.Data {

    data class Zone2(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2
    )

    data class Product(
        val __typename: String,
        val productFragment: ProductFragment
    )

    override fun toString(): String {
        return "ExtendedTicketWithProductsFragment(zones=$zones, extendedTicketId=$extendedTicketId, products=$products)"
    }
}
