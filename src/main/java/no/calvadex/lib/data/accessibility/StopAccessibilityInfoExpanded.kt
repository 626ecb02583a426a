/*
 * Pairs one expanded info section with the title of the section it came from, serializable and
 * parcelable.
 */
package no.calvadex.lib.data.accessibility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StopAccessibilityInfoExpanded(
    val title: String,
    val expandedInfo: AccessibilityDataPointListItem.InfoSection,
) : Parcelable
