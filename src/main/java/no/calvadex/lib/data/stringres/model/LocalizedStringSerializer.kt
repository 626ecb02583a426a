/*
 * Chooses the decoder for a LocalizedString from the JSON shape alone, because the encoded form
 * carries no type tag.
 */
package no.calvadex.lib.data.stringres.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object LocalizedStringSerializer : JsonContentPolymorphicSerializer<LocalizedString>(LocalizedString::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out LocalizedString> {
        when {
            element is JsonPrimitive -> return StringValueSerializer
            // A primitive decodes as a StringValue. An object decodes as a PluralValue only if it
            // has a "one" key, so {"other": "x"} throws. jsonObject itself throws on an array.
            element.jsonObject.containsKey("one") -> return PluralValueSerializer
            else -> throw IllegalArgumentException("Unknown LocalizedString type")
        }
    }
}
