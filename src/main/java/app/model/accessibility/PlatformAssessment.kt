/*
 * Maps a nullable platform-assessment fragment to a parcelable model, or to null when the fragment
 * is absent. Additional info is always built through AdditionalInfo.fromResponse from the nested
 * fragment, which is read without a null check.
 */
package app.model.accessibility

import android.os.Parcelable
import fragments.AccessibilityPlatformAssessmentFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlatformAssessment(
    val id: String,
    val title: String,
    val description: String?,
    val additionalInfo: AdditionalInfo
) : Parcelable {
    companion object {
        fun fromResponse(
            data: AccessibilityPlatformAssessmentFragment?
        ): PlatformAssessment? {
            if (data != null) {
                return PlatformAssessment(
                    data.id,
                    data.title,
                    data.description,
                    AdditionalInfo.fromResponse(data.additionalInfo.accessibilityAdditionalInfoFragment)
                )
            }

            // This null is what makes AccessibilitySection.fromResponse skip the entry.
            return null
        }
    }
}
