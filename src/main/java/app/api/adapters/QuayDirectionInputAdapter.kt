/*
 * Writes a LineFavoriteInput as four required string fields, quayId, lineId, direction and
 * frontText, always all four and in that order. It emits no braces of its own, and
 * PlaceInputAdapter supplies them for each list element through obj(). Reading is refused.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.LineFavoriteInput

object QuayDirectionInputAdapter : Adapter<LineFavoriteInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LineFavoriteInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LineFavoriteInput
    ) {
        // All four fields use the non-null StringAdapter, so none of them is ever omitted or
        // written as null.
        writer.name("quayId")
        StringAdapter.toJson(writer, customScalarAdapters, value.quayId)
        writer.name("lineId")
        StringAdapter.toJson(writer, customScalarAdapters, value.lineId)
        writer.name("direction")
        StringAdapter.toJson(writer, customScalarAdapters, value.direction)
        writer.name("frontText")
        StringAdapter.toJson(writer, customScalarAdapters, value.frontText)
    }
}
