/*
 * Holds an assessment's accessibility details and optional notice, both parcelable and
 * serializable. fromResponse copies the two fields from the fragment unchanged.
 */
package app.model.accessibility

import android.os.Parcelable
import app.fragments.AccessibilityAdditionalInfoFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("no.calvadex.lib.data.travel.model.accessibility.AdditionalInfo")
data class AdditionalInfo(
    val accessibilityDetails: List<String>,
    val notice: String?
) : Parcelable {
    companion object {
        fun fromResponse(data: AccessibilityAdditionalInfoFragment): AdditionalInfo {
            return AdditionalInfo(
                data.accessibilityDetails, data.notice
            )
        }
    }
}
