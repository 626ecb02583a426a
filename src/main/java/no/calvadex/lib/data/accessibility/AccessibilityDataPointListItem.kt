/*
 * Models accessibility list entries as a parcelable sealed hierarchy whose subclasses override a
 * shared title and optional description; only InfoSection adds an id and extra details.
 */
package no.calvadex.lib.data.accessibility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.model.accessibility.AdditionalInfo

@Serializable
@Parcelize
sealed class AccessibilityDataPointListItem(
    open val title: String,
    open val description: String?,
) : Parcelable {

    /**
     * A null description is inserted as the text null, so title "Lift" with no description gives
     * "Lift, null".
     */
    fun describe() = "$title, $description"

    @Parcelize
    data class StopPlaceSection(
        override val title: String,
        override val description: String?,
    ) : AccessibilityDataPointListItem(title, description)

    @Serializable
    @Parcelize
    data class InfoSection(
        @SerialName("infoSectionTitle") override val title: String,
        @SerialName("infoSectionDescription") override val description: String?,
        val id: String,
        val additionalInfo: AdditionalInfo,
    ) : AccessibilityDataPointListItem(title, description) {

        // The details appear as one text, separated by ", "
        fun describeWithInfo() = "$title, ${additionalInfo.accessibilityDetails.joinToString(", ")}"
    }
}
