package app.graphql.adapters

import U1.h_2
import app.graphql.DeleteStoredTripMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2

internal object IdInputAdapter7 {
    /**
     * Writes the id variable only; withDefaults is not read.
     */
    fun write(writer: h_2, value: DeleteStoredTripMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        writer.Q1("id")
        b_2.a.toJson(writer, customScalarAdapters, value.id)
    }
}
