/*
 * Fragment data holding accessibility detail strings and an optional, nullable notice.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class AccessibilityAdditionalInfoFragment(
    val accessibilityDetails: List<String>,
    val notice: String?
) : Fragment.Data
