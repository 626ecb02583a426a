package app.graphql.adapters

import app.graphql.DeleteFavoritePlaceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes the variables of DeleteFavoritePlaceMutation as JSON.
 */
object PlaceIdVariableAdapter {
  /**
   * The "id" key is always written; StringAdapter writes value.id with no absence or null check.
   */
  fun writeId(writer: U1.h_2, value: DeleteFavoritePlaceMutation, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    writer.Q1("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
