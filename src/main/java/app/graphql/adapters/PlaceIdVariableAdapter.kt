/*
 * Writes DeleteFavoritePlaceMutation's id variable as the required string pair "id" inside an
 * object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.DeleteFavoritePlaceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of DeleteFavoritePlaceMutation as JSON.
 */
object PlaceIdVariableAdapter {
  fun writeId(writer: com.apollographql.apollo.api.json.JsonWriter, value: DeleteFavoritePlaceMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
