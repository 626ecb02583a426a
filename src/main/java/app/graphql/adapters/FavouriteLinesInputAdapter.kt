/*
 * Writes the variables of the delete-line-favourite mutation: favouritePlaceId as a string, then
 * lines as an array of objects. Both keys are written on every call, in that order.
 */
package app.graphql.adapters

import app.api.adapters.QuayDirectionInputAdapter
import app.graphql.DeleteLineFavouriteMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import java.io.IOException

object FavouriteLinesInputAdapter {
    @Throws(IOException::class)
    fun write(
        writer: JsonWriter,
        value: DeleteLineFavouriteMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("favouritePlaceId")
        StringAdapter.toJson(writer, customScalarAdapters, value.favouritePlaceId)
        writer.name("lines")
        // obj() wraps each element written by QuayDirectionInputAdapter in its own object and
        // list() wraps those in an array; an empty value.lines gives an empty array.
        QuayDirectionInputAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.lines)
    }
}
