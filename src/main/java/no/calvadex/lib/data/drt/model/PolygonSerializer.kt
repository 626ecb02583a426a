/*
 * Lets kotlinx.serialization read and write a Mapbox Polygon as one GeoJSON string, so a Polygon
 * property can use it through @Serializable(with = PolygonSerializer::class).
 */
package no.calvadex.lib.data.drt.model

import com.mapbox.geojson.Polygon
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PolygonSerializer : KSerializer<Polygon> {
    /**
     * The descriptor is a primitive string, so formats write the whole GeoJSON text as one string
     * value rather than a nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "Polygon",
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Polygon {
        // The decoded text must be GeoJSON for a Polygon, which is the form serialize writes.
        return Polygon.fromJson(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Polygon) {
        encoder.encodeString(value.toJson())
    }
}
