/*
 * Apollo fragment data for a passenger group: a count, a type string, and readable type text
 * wrapped with its __typename.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PassengerFragmentV2(
  val numberOfPassengers: Int,
  val passengerType: String,
  val readablePassengerTypeText: ReadablePassengerTypeText
) : Fragment.Data {
  data class ReadablePassengerTypeText(
    val __typename: String,
    val passengerTypeTextFragment: PassengerTypeTextFragment
  )
}
