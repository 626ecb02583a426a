/*
 * Wraps a place's shared interface fragment data together with the response __typename it was
 * selected under.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PlaceFragment(
    val __typename: String,
    val placeInterfaceFragment_V2: PlaceInterfaceFragment
) : Fragment.Data {

    override fun toString(): String {
        return "PlaceFragment_v2(__typename=$__typename, placeInterfaceFragment_V2=$placeInterfaceFragment_V2)"
    }
}
