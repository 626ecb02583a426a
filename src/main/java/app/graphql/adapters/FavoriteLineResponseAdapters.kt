/*
 * Reads and writes the data of the favourite-line query, one boolean under isFavoriteLine.
 * fromJson loops on selectName until the key is no longer reported and keeps the boolean it read;
 * toJson writes the key and boolean back.
 */
package app.graphql.adapters

import app.graphql.FavouriteLineQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException

object FavoriteLineResponseAdapters {
    object IsFavoriteLineAdapter : Adapter<FavouriteLineQuery.Data> {
        val responseKeys: List<String> = listOf("isFavoriteLine")

        @Throws(IOException::class)
        override
        fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FavouriteLineQuery.Data {
            // Kept nullable so an absent key can be told apart from a false value.
            var isFavoriteLine: Boolean? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> isFavoriteLine = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing key goes to missingField, which throws, so false is never filled in as a
            // default.
            return FavouriteLineQuery.Data(
                isFavoriteLine = isFavoriteLine ?: missingField(
                    reader,
                    "isFavoriteLine",
                ),
            )
        }

        @Throws(IOException::class)
        override
        fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavouriteLineQuery.Data,
        ) {
            writer.name("isFavoriteLine")
            // Writes a JSON boolean; the enclosing object is not opened or closed here.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isFavoriteLine)
        }
    }
}
