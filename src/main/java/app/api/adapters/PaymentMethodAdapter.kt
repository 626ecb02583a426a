/*
 * Reads and writes GetEditTokenProblemType as a single JSON string, using fromRawValue on the way
 * in and rawValue on the way out.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType

object PaymentMethodAdapter : Adapter<GetEditTokenProblemType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEditTokenProblemType {
        // A JSON null throws at !!; any non-null string goes through
        // GetEditTokenProblemType.fromRawValue.
        return GetEditTokenProblemType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEditTokenProblemType) {
        // Writes only the scalar; the field name or array position around it comes from whichever
        // object adapter calls this one.
        writer.value(value.rawValue)
    }
}
