/*
 * Holds one estimated call of a departure, both as kotlinx.serialization data and as an Android
 * Parcelable, so it can be encoded and passed between components.
 */
package travel.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.situation.Situation

/**
 * Both time fields go through LocalDateTimeSerializer. When passed is absent from decoded input,
 * it defaults to false.
 */
@Serializable
@Parcelize
data class DepartureDetailEstimatedCall(
    val serviceJourneyId: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val time: LocalDateTime,
    val isRealtime: Boolean,
    val situations: List<Situation>,
    val passed: Boolean = false,
    val operationalDate: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val aimedDepartureTime: LocalDateTime,
    val state: DepartureStatus,
    val transportSubMode: String?,
) : Parcelable
