/*
 * A start and end time of day, each serialized through LocalTimeSerializer because
 * kotlinx.serialization has no built-in LocalTime serializer.
 */
package app.fentetix

import java.time.LocalTime
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalTimeSerializer

@Serializable
data class OpeningHours(
    @Serializable(with = LocalTimeSerializer::class)
    val start: LocalTime,
    @Serializable(with = LocalTimeSerializer::class)
    val end: LocalTime,
)
