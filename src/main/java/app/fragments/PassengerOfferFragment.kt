/*
 * Holds a passenger offer fragment: type, count and price, plus optional texts and original type.
 * Each nested object keeps its __typename beside an embedded fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.PassengerType3

data class PassengerOfferFragment(
    val passengerType: PassengerType3,
    val passengerTypeText: PassengerTypeText?,
    val numberOfPassengers: Int,
    val price: Price,
    val originalPassengerType: PassengerType3?,
    val originalPassengerTypeText: OriginalPassengerTypeText?,
) : Fragment.Data {
    data class PassengerTypeText(
        val __typename: String,
        val textFragment: TextFragment,
    )

    data class OriginalPassengerTypeText(
        val __typename: String,
        val textFragment: TextFragment,
    )

    data class Price(
        val __typename: String,
        val priceFragmentV2: PriceFragmentV2,
    )
}
