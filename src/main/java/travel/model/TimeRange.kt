/*
 * Holds a transit event's scheduled (aimed) time and an optional expected time, built from the API
 * fragment. It can be passed between Android components as a Parcelable and encoded with kotlinx
 * serialization.
 */
package travel.model

import android.os.Parcelable
import app.fragments.TransitTimeFragment
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer

/**
 * The encoded type name comes from this annotation, not from the class's own qualified name.
 */
@SerialName("no.calvadex.lib.data.travel.model.TransitTime")
@Parcelize
@Serializable
data class TimeRange(
    @Serializable(with = LocalDateTimeSerializer::class)
    val expected: LocalDateTime?,
    @Serializable(with = LocalDateTimeSerializer::class)
    val aimed: LocalDateTime,
) : Parcelable {
    companion object {
        /**
         * A missing expected time stays null, while aimed is always present and converted.
         */
        fun fromApiModel(apiModel: TransitTimeFragment): TimeRange =
            TimeRange(
                expected = apiModel.expected?.toLocalDateTime(),
                aimed = apiModel.aimed.toLocalDateTime(),
            )
    }

    override fun toString(): String {
        return "expected: $expected, aimed: $aimed "
    }
}
