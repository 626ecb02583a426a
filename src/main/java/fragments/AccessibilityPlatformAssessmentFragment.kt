/*
 * Holds one platform assessment as immutable GraphQL fragment data, with its additional info kept
 * as a nested accessibility fragment.
 */
package fragments

import app.fragments.AccessibilityAdditionalInfoFragment
import com.apollographql.apollo.api.Fragment

data class AccessibilityPlatformAssessmentFragment(
    val id: String,
    val title: String,
    val description: String?,
    val additionalInfo: AdditionalInfo
) : Fragment.Data {
    data class AdditionalInfo(
        val __typename: String,
        val accessibilityAdditionalInfoFragment: AccessibilityAdditionalInfoFragment
    )
}
