package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

/**
 * One activationDate applies to every extended ticket in the list.
 */
data class AdditionZoneNeededFragment(
    val extendedTicketsAndProducts: List<ExtendedTicketsAndProduct>,
    val activationDate: OffsetDateTime
) : Fragment.Data {

    data class ExtendedTicketsAndProduct(
        val __typename: String,
        /**
         * Fragment for extended tickets on which an addition zone is needed
         */
        val extendedTicketWithProductsFragment: ExtendedTicketWithProducts
    )
}
