/*
 * Reads and writes the data of the revert-to-anonymous mutation: an object under
 * revertToAnonymous_v2 that holds one string, accessToken. RevertToAnonymousAdapter handles the
 * outer key and delegates the nested object to AccessTokenAdapter through obj(). Both adapters use
 * the same loop: selectName picks the single known key, a miss breaks the loop, and a key never
 * seen goes to missingField, which throws. No rewind is used here, so obj() runs without
 * buffering.
 */
package app.graphql.adapters

import app.graphql.RevertToAnonymousMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object RevertToAnonymousResponseAdapters {
    object RevertToAnonymousAdapter : Adapter<RevertToAnonymousMutation.Data> {
        /**
         * Only index 0 is handled by the when in fromJson.
         */
        val responseKeys: List<String> = listOf("revertToAnonymous_v2")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RevertToAnonymousMutation.Data {
            // Set only when the outer key matches; otherwise it stays null and the parse fails
            // below.
            var revertToAnonymousV2: RevertToAnonymousMutation.RevertToAnonymousV2? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    // obj() handles the braces of the nested object, so AccessTokenAdapter reads
                    // only its fields.
                    0 -> revertToAnonymousV2 =
                        AccessTokenAdapter.obj().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // missingField reports revertToAnonymous_v2 by its JSON name, not by the Kotlin
            // property name.
            return RevertToAnonymousMutation.Data(
                revertToAnonymousV2 = revertToAnonymousV2 ?: missingField(
                    reader,
                    "revertToAnonymous_v2",
                ),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RevertToAnonymousMutation.Data,
        ) {
            writer.name("revertToAnonymous_v2")
            // Writes the outer key, then the nested object with accessToken inside it.
            AccessTokenAdapter.obj().toJson(writer, customScalarAdapters, value.revertToAnonymousV2)
        }
    }

    /**
     * Reads and writes the inner object, whose only field is the accessToken string.
     */
    object AccessTokenAdapter : Adapter<RevertToAnonymousMutation.RevertToAnonymousV2> {
        val responseKeys: List<String> = listOf("accessToken")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RevertToAnonymousMutation.RevertToAnonymousV2 {
            // Null until accessToken matches; a response without it fails through missingField.
            var accessToken: String? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RevertToAnonymousMutation.RevertToAnonymousV2(
                accessToken = accessToken ?: missingField(reader, "accessToken"),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RevertToAnonymousMutation.RevertToAnonymousV2,
        ) {
            writer.name("accessToken")
            // Writes only the name and string; the braces come from the obj() wrapper in
            // RevertToAnonymousAdapter.
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        }
    }
}
