package app.graphql.adapters

import U1.h_2
import app.api.adapters.StringEnumAdapterSf
import app.graphql.ProductHistoryQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.b_2

public object ProductTypesVariablesAdapter {
    public fun write(
        writer: h_2,
        value: ProductHistoryQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.Q1("productTypes")
        // productTypes is always written, each entry through StringEnumAdapterSf.
        b_2.e(StringEnumAdapterSf).toJson(writer, customScalarAdapters, value.productTypes)
        // withDefaults is never read here, so an absent cursor or limit is left out entirely
        // rather than given a default.
        if (value.cursor is Optional.Present) {
            writer.Q1("cursor")
            b_2.j(b_2.i).toJson(writer, customScalarAdapters, value.cursor)
        }
        if (value.limit is Optional.Present) {
            writer.Q1("limit")
            b_2.j(b_2.k).toJson(writer, customScalarAdapters, value.limit)
        }
    }
}
