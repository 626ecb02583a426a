package app.graphql.adapters

import U1.h_2
import app.api.adapters.QuayDirectionInputAdapter
import app.graphql.FavouriteLineQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2

public object LineStopAdapter {
    /**
     * Writes line, then stopPlaceId; both are always written and withDefaults is not read.
     */
    public fun write(writer: h_2, value: FavouriteLineQuery, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.Q1("line")
        b_2.h(QuayDirectionInputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.line)
        writer.Q1("stopPlaceId")
        b_2.a.toJson(writer, customScalarAdapters, value.stopPlaceId)
    }
}
