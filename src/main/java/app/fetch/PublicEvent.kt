/*
 * Holds one public event so it can be encoded with kotlinx.serialization and handed between
 * Android components as a Parcelable; line and area may be null, while both timestamps go through
 * the shared LocalDateTimeSerializer.
 */
package app.fetch

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.publicevent.PublicEventType

/**
 * The SerialName fixes the encoded type name to that string instead of this class's own
 * package-qualified name.
 */
@Serializable
@SerialName("no.calvadex.lib.data.publicevent.PublicEvent")
@Parcelize
data class PublicEvent(
    val title: String,
    val type: PublicEventType,
    val line: PublicEventLine?,
    val area: PublicEventArea?,
    val moreInformation: PublicEventMoreInformation,
    val locations: List<String>,
    @Serializable(LocalDateTimeSerializer::class)
    val eventStart: LocalDateTime,
    @Serializable(LocalDateTimeSerializer::class)
    val eventEnd: LocalDateTime,
) : Parcelable
