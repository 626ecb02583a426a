/*
 * Holds one filter's id, its category id and two flags, with isEnabled defaulting to true; it can
 * be parcelled and serialized.
 */
package no.calvadex.lib.data.accessibility

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccessibilityFilterItem(
    val id: String,
    val categoryId: String,
    val isToggleAll: Boolean,
    val isEnabled: Boolean = true,
) : Parcelable
