package app.graphql.adapters

import U1.h_2
import app.graphql.StopPlaceFavouriteQuery
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.b_2

object IdInputAdapter4 {

    /**
     * Writes the query's id as its only variable, under the key "id".
     */
    fun write(
        writer: h_2,
        value: StopPlaceFavouriteQuery,
        customScalarAdapters: K_2,
        omitNulls: Boolean
    ) {
        writer.Q1("id")
        b_2.a.b(writer, customScalarAdapters, value.id)
    }
}
