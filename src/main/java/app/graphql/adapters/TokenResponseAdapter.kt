/*
 * Converts the refresh-access-token mutation response between JSON and RefreshAccessTokenMutation
 * objects in two levels. RefreshTokenAdapter reads the refreshToken_v2 field and hands its object
 * to AccessTokenAdapter, which reads the single accessToken string. Both fields are required, so a
 * response lacking either one ends in a missingField error rather than a null.
 */
package app.graphql.adapters

import app.graphql.RefreshAccessTokenMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TokenResponseAdapter {

    object RefreshTokenAdapter : Adapter<RefreshAccessTokenMutation.Data> {

        private val RESPONSE_FIELDS = listOf("refreshToken_v2")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.Data {
            var refreshToken: RefreshAccessTokenMutation.RefreshToken_v2? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj() without buffering opens and closes the nested object; no buffer is
                    // needed because AccessTokenAdapter never rewinds.
                    0 -> refreshToken = AccessTokenAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // selectName returns the list index of each matching name. Once no listed name remains
            // the loop ends, and a value still null means the field never appeared.
            return RefreshAccessTokenMutation.Data(
                refreshToken_v2 = refreshToken ?: missingField(reader, "refreshToken_v2")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RefreshAccessTokenMutation.Data,
        ) {
            writer.name("refreshToken_v2")
            // The wrapper writes the surrounding braces, so AccessTokenAdapter writes only the
            // accessToken name and its value.
            AccessTokenAdapter.obj().toJson(writer, customScalarAdapters, value.refreshToken_v2)
        }
    }

    object AccessTokenAdapter : Adapter<RefreshAccessTokenMutation.RefreshToken_v2> {

        private val RESPONSE_FIELDS = listOf("accessToken")

        val responseFields: List<String> get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshAccessTokenMutation.RefreshToken_v2 {
            var accessToken: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> accessToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The token is required; a response object without accessToken raises missingField,
            // naming the field and the reader's path.
            return RefreshAccessTokenMutation.RefreshToken_v2(
                accessToken = accessToken ?: missingField(reader, "accessToken")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RefreshAccessTokenMutation.RefreshToken_v2,
        ) {
            writer.name("accessToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
        }
    }
}
