/*
 * Writes one device-info entry as a pair of required strings under the keys type and value, taken
 * from typeText and valueText. NonceAdapter applies it to each element of its deviceInfo list.
 * Parsing throws.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysNonceOnlyDeviceInfoInput

object KeyValueAdapter2 : Adapter<ActivateEnturIDBKeysNonceOnlyDeviceInfoInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysNonceOnlyDeviceInfoInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysNonceOnlyDeviceInfoInput) {
        // type is always written before value; both are non-null strings, so neither key is ever
        // skipped.
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.typeText)

        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.valueText)

    }

}
