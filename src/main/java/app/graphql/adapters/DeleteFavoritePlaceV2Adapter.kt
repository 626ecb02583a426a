/*
 * Converts the response of the favorite-place deletion mutation into
 * DeleteFavoritePlaceMutation.Data and back; its one field, deleteFavoritePlace_v2, is a plain
 * string. The value is required, so if the key never appears, missingField throws instead of Data
 * being built.
 */
package app.graphql.adapters

import app.graphql.DeleteFavoritePlaceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

/**
 * Acts as an adapter between JSON GraphQL responses and
 * DeleteFavoritePlaceMutation.Data.
 */
object DeleteFavoritePlaceV2Adapter {
  object DataAdapter : Adapter<DeleteFavoritePlaceMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deleteFavoritePlace_v2")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteFavoritePlaceMutation.Data {
      var deleteFavoritePlace_v2: String? = null
      // Unlabelled loop: the break inside when leaves this while, because Kotlin's when does not
      // catch break.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> deleteFavoritePlace_v2 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteFavoritePlaceMutation.Data(
        deleteFavoritePlace_v2 ?: missingField(reader, "deleteFavoritePlace_v2")
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteFavoritePlaceMutation.Data) {
      writer.name("deleteFavoritePlace_v2")
      StringAdapter.toJson(writer, customScalarAdapters, value.deleteFavoritePlace_v2)
    }
  }
}
