/*
 * Converts PaymentProvider to and from its raw GraphQL string. Reading maps the next string token
 * through fromRawValue, and writing emits the enum's rawValue.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.PaymentProvider

internal object PaymentProviderAdapter : Adapter<PaymentProvider> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentProvider {
        // The !! makes a null result from nextString throw NullPointerException rather than reach
        // fromRawValue.
        val string = reader.nextString()!!
        return PaymentProvider.fromRawValue(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentProvider) {
        writer.value(value.rawValue)
    }
}
