/*
 * Carries one accessibility section from a GraphQL fragment result: an id, a title, a collection
 * date string and a list of platform assessments. Each assessment keeps the response __typename
 * next to its nested fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import fragments.AccessibilityPlatformAssessmentFragment

data class AccessibilitySection(
    val id: String,
    val title: String,
    val platformAssessments: List<PlatformAssessment>,
    val dataCollectedDate: String
) : Fragment.Data {

    data class PlatformAssessment(
        val __typename: String,
        val accessibilityPlatformAssessmentFragment: AccessibilityPlatformAssessmentFragment
    )

    override fun toString(): String {
        return "AccessibilitySectionFragment(id=$id, title=$title, platformAssessments=$platformAssessments, dataCollectedDate=$dataCollectedDate)"
    }
}
