/*
 * Writes the product history query's variables: productTypes always, and cursor and limit only
 * when they are Optional.Present.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.api.adapters.ProductHistoryType2Adapter
import app.graphql.ProductHistoryQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

public object ProductTypesVariablesAdapter {
    public fun write(
        writer: JsonWriter,
        value: ProductHistoryQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("productTypes")
        // productTypes is always written, each entry through ProductHistoryType2Adapter.
        ProductHistoryType2Adapter.list().toJson(writer, customScalarAdapters, value.productTypes)
        // No default is written for an Absent cursor or limit, even when withDefaults is true. For
        // example, cursor Absent and limit Present(20) give productTypes followed by limit 20.
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.limit is Optional.Present) {
            writer.name("limit")
            IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
