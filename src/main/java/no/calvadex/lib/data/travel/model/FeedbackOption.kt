/*
 * Serializable, parcelable pair of a trip feedback option's type string and text.
 */
package no.calvadex.lib.data.travel.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class FeedbackOption(
    val tripFeedbackOptionType: String,
    val tripFeedbackOptionText: String,
) : Parcelable
