/*
 * Writes LocalTime as a 24-hour "HH:mm" string and parses it back with the same pattern, so
 * seconds and nanoseconds are dropped on output.
 */
package no.calvadex.lib.data.common

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTime> {
  private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

  override val descriptor = PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): LocalTime {
    // Input must match exactly: "09:05" parses, but "9:05" throws a DateTimeParseException.
    return LocalTime.parse(decoder.decodeString(), timeFormatter)
  }

  override fun serialize(encoder: Encoder, value: LocalTime) {
    // Example: 14:30:45 is written as "14:30".
    encoder.encodeString(value.format(timeFormatter))
  }
}
