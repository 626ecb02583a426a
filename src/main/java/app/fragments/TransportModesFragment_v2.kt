/*
 * Holds a list of transport modes as Apollo fragment data, each pairing a __typename with
 * TransportModeDetails.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class TransportModesFragment_v2(
    val transportModes_v2: List<TransportModes_v2>
) : Fragment.Data {
    data class TransportModes_v2(
        val __typename:             String,
        val transportModeDetails: TransportModeDetails
    )
}
