/*
 * Converts PaymentMethodType to and from its raw GraphQL string. Reading takes the next string
 * token and maps it with fromRawValue; writing emits rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PaymentMethodType

internal object PaymentMethodTypeAdapter : Adapter<PaymentMethodType> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodType {
        // The !! turns a null result from nextString into a NullPointerException instead of
        // passing null on.
        val string = reader.nextString()!!
        return PaymentMethodType.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethodType) {
        writer.value(value.rawValue)
    }
}
