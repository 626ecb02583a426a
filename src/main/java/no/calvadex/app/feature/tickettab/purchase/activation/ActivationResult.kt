/*
 * Holds a chosen ticket start in epoch seconds, or null, and whether it starts now.
 */
package no.calvadex.app.feature.tickettab.purchase.activation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ActivationResult(
    val startTime: Long?,
    val isStartTimeNow: Boolean,
) : Parcelable
