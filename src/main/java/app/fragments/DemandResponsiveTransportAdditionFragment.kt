/*
 * Holds one traveller addition option for demand-responsive transport as Apollo fragment data. The
 * type, its text and the count are required, while the description and maximum count may be null.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandResponsiveTransportAdditionFragment(
    val travellerAdditionType: String,
    val travellerAdditionTypeText: TravellerAdditionTypeText,
    val travellerAdditionTypeDescription: TravellerAdditionTypeDescription?,
    val maxCount: Int?,
    val count: Int,
) : Fragment.Data {
    data class TravellerAdditionTypeDescription(
        val __typename: String,
        val textFragment: TextFragment,
    )

    data class TravellerAdditionTypeText(
        val __typename: String,
        val textFragment: TextFragment,
    )
}
