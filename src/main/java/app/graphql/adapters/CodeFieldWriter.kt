/*
 * Writes the code field of a PickupDeliveryInfoQuery as a JSON string under the name "code",
 * inside an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.PickupDeliveryInfoQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

internal object CodeFieldWriter {
    fun writeCode(writer: JsonWriter, value: PickupDeliveryInfoQuery, customScalarAdapters: CustomScalarAdapters, withNulls: Boolean) {
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
}
