/*
 * Converts the result of UpdateFavoritePlaceSortOrderMutation, a single optional Boolean, between
 * JSON and its Data model. No key is required, so a missing key or a JSON null leaves the field
 * null instead of throwing.
 */
package app.graphql.adapters

import app.graphql.UpdateFavoritePlaceSortOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SortOrderAdapters {

    object UpdateSortOrderAdapter : Adapter<UpdateFavoritePlaceSortOrderMutation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateFavoritePlaceSortOrderMutation.Data {
            var _updateFavoritePlaceSortOrder: Boolean? = null
            loop@while (true) {
                when (reader.selectName(UpdateSortOrderAdapter.responseNames)) {
                    0 -> _updateFavoritePlaceSortOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Built in every case. For {}, the loop ends at once and Data holds null.
            return UpdateFavoritePlaceSortOrderMutation.Data(
                updateFavoritePlaceSortOrder = _updateFavoritePlaceSortOrder
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateFavoritePlaceSortOrderMutation.Data) {
            writer.name("updateFavoritePlaceSortOrder")
            // A null value is written as a JSON null, so the key always appears in the output.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.updateFavoritePlaceSortOrder)
        }

        val responseNames = listOf("updateFavoritePlaceSortOrder")
    }
}
