/*
 * Holds a zone's id and name as Apollo fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ZoneFragment(
    val id: String,
    val name: String
) : Fragment.Data
