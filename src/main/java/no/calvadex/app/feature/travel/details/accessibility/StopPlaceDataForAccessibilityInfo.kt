/*
 * Parcelable record of a quay id, stop name, platform and optional description, for passing
 * between Android components.
 */
package no.calvadex.app.feature.travel.details.accessibility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StopPlaceDataForAccessibilityInfo(
    val quayId: String,
    val stopName: String,
    val platform: String,
    val description: String?
) : Parcelable
