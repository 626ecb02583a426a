/*
 * Holds three identifier strings as an Apollo fragment data object, and its toString prints all
 * three fields.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class InternalIDsFragment(
        val productId: String,
        val serviceProfileId: String,
        val userDetailId: String
) : Fragment.Data {
    override fun toString(): String =
            "InternalIDsFragment(productId=$productId, serviceProfileId=$serviceProfileId, userDetailId=$userDetailId)"
}
