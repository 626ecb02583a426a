/*
 * Encodes a StringValue as a bare string rather than a structure, which is the primitive shape
 * LocalizedStringSerializer routes here on decode.
 */
package no.calvadex.lib.data.stringres.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringValueSerializer : KSerializer<LocalizedString.StringValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalizedString.StringValue", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalizedString.StringValue {
        val string = decoder.decodeString()
        return LocalizedString.StringValue(string)
    }

    override fun serialize(
        encoder: Encoder,
        value: LocalizedString.StringValue,
    ) {
        // The output text goes through PlaceholderFormatter, but deserialize does not call it and
        // wraps the decoded string unchanged.
        val text = PlaceholderFormatter.formatPlaceholders(value.value)
        return encoder.encodeString(text)
    }
}
