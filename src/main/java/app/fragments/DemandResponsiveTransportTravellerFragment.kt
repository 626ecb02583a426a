/*
 * Holds one demand-responsive traveller entry: its type code, how many travellers, and text
 * fragments for the label and an optional description.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandResponsiveTransportTravellerFragment(
  val travellerType: String,
  val travellerTypeText: TravellerTypeText,
  val travellerTypeDescription: TravellerTypeDescription?,
  val count: Int,
) : Fragment.Data {
  data class TravellerTypeText(
    val __typename: String,
    val textFragment: TextFragment,
  )

  data class TravellerTypeDescription(
    val __typename: String,
    val textFragment: TextFragment,
  )
}
