/*
 * Converts LocalDateTime to and from a long count of epoch milliseconds, reading the date-time as
 * UTC both ways so no local offset enters the number.
 */
package no.calvadex.lib.data.common

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor(serialName = "LocalDateAndTime", kind = PrimitiveKind.LONG)

  override fun deserialize(decoder: Decoder): LocalDateTime {
    // Example: 0 decodes to 1970-01-01T00:00.
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(decoder.decodeLong()), ZoneOffset.UTC)
  }

  override fun serialize(encoder: Encoder, value: LocalDateTime) {
    // Sub-millisecond nanoseconds are truncated here, so they do not survive a round trip.
    encoder.encodeLong(value.toInstant(ZoneOffset.UTC).toEpochMilli())
  }
}
