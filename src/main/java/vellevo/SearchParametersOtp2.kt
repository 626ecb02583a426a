/*
 * Trip-search inputs, held in a data class that can be parcelled between Android components and
 * also serialized with kotlinx.serialization.
 */
package vellevo

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.api.operations.type.DirectModes
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.place.Place

@Parcelize
@Serializable
@SerialName("no.calvadex.lib.data.storetrip.model.SearchParametersOtp2")
data class SearchParametersOtp2(
    val from: Place,
    val to: Place,

    val includeDirectModes: List<DirectModes>,

    val transportModes: List<TransportMode2>?,

    val walkSpeed: Float,
    val isArriveBy: Boolean,

    @Serializable(LocalDateTimeSerializer::class)
    val date: LocalDateTime,
) : Parcelable
