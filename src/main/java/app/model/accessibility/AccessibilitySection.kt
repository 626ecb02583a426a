/*
 * Turns a nullable GraphQL accessibility-section fragment into a parcelable model. Title, id and
 * collection date are copied unchanged, while each platform assessment is handed to
 * PlatformAssessment.fromResponse and kept only if that returns a value.
 */
package app.model.accessibility

import android.os.Parcelable
import app.fragments.AccessibilitySection as AccessibilitySectionFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccessibilitySection(
    val title: String,
    val id: String,
    val platformAssessments: List<PlatformAssessment>,
    val dataCollectedDate: String
) : Parcelable {
    companion object {
        fun fromResponse(
            fragment: AccessibilitySectionFragment?
        ): AccessibilitySection? {
            if (fragment != null) {
                val title = fragment.title
                val id = fragment.id
                val platformAssessments: MutableList<PlatformAssessment> = mutableListOf()
                // Entries whose nested fragment converts to null are dropped, so the list can be
                // shorter than the response; three entries with one null fragment give two
                // assessments.
                fragment.platformAssessments.forEach { assessment ->
                    val platformAssessment =
                        PlatformAssessment.fromResponse(assessment.accessibilityPlatformAssessmentFragment)
                    if (platformAssessment != null) {
                        platformAssessments.add(platformAssessment)
                    }
                }
                val dataCollectedDate = fragment.dataCollectedDate

                return AccessibilitySection(
                    title,
                    id,
                    platformAssessments,
                    dataCollectedDate
                )
            }

            // An absent fragment gives null rather than an empty section, so callers must handle
            // null.
            return null
        }
    }
}
