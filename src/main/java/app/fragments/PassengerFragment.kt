/*
 * Holds a passenger count and PassengerType as an Apollo fragment, with optional display text
 * nested in a TextFragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.data.ticketV2.model.PassengerType

data class PassengerFragment(
    val passengerType: PassengerType,
    val passengerTypeText: PassengerTypeText?,
    val numberOfPassengers: Int,
) : Fragment.Data {
    data class PassengerTypeText(val __typename: String, val textFragment: TextFragment)
}
