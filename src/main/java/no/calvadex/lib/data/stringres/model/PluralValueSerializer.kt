/*
 * Reads and writes a PluralValue as a two-field structure with the fields one and other. Both
 * directions share one descriptor, and its element order fixes index 0 for one and index 1 for
 * other. serialize passes each text through PlaceholderFormatter before writing it, while
 * deserialize keeps the decoded text unchanged.
 */
package no.calvadex.lib.data.stringres.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PluralValueSerializer : KSerializer<LocalizedString.PluralValue> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("LocalizedString.PluralValue") {
            buildDescriptor(this)
        }

    private fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        builder.element("one", PrimitiveSerialDescriptor("one", PrimitiveKind.STRING))
        builder.element("other", PrimitiveSerialDescriptor("other", PrimitiveKind.STRING))
    }

    override fun deserialize(decoder: Decoder): LocalizedString.PluralValue {
        // These defaults make a missing key decode as empty, so {"one": "a"} gives PluralValue(one
        // = "a", other = "").
        var one = ""
        var other = ""
        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // The decoder returns descriptor indices in input order until it reaches DECODE_DONE.
            // Any index other than 0 or 1 is rejected.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> one = composite.decodeStringElement(descriptor, index)
                1 -> other = composite.decodeStringElement(descriptor, index)
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw SerializationException("Unexpected index: $index")
            }
        }
        // endStructure must run after the loop so that the decoder finishes reading the structure.
        composite.endStructure(descriptor)
        return LocalizedString.PluralValue(one = one, other = other)
    }

    override fun serialize(
        encoder: Encoder,
        value: LocalizedString.PluralValue,
    ) {
        val oneText = PlaceholderFormatter.formatPlaceholders(value.one)
        val otherText = PlaceholderFormatter.formatPlaceholders(value.other)

        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, oneText)
        composite.encodeStringElement(descriptor, 1, otherText)
        composite.endStructure(descriptor)
    }
}
