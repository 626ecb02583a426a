/*
 * Holds a trip queue's title and description as immutable Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class DemandTripQueue(
    val title: String,
    val description: String,
) : Fragment.Data {
    override fun toString(): String =
        "DemandResponsiveTransportTripQueue(title=$title, description=$description)"
}
