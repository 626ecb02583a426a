/*
 * Immutable zone data holding an id and a name, used as Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ZoneFragmentV2(
    val id: String,
    val name: String,
) : Fragment.Data
