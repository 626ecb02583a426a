/*
 * Writes the receipt query's only variable, orderId, as a required string. It emits the name and
 * value but does not begin or end the enclosing JSON object.
 */
package app.graphql.adapters

import app.graphql.DownloadReceiptQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object DownloadReceiptVariablesAdapter {
    fun write(writer: JsonWriter, value: DownloadReceiptQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.name("orderId")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    }
}
