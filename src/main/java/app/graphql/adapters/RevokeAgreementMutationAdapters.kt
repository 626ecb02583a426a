/*
 * Reads and writes the JSON data of the agreement revocation mutation, a single string field named
 * revokeAgreement.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.RevokeAgreementMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

internal object RevokeAgreementMutationAdapters {
    object RevokeAgreementAdapter : Adapter<RevokeAgreementMutation.Data> {
        val responseNames = listOf("revokeAgreement")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeAgreementMutation.Data {
            var revokeAgreement: String? = null
            // Each selectName call moves to the next key: revokeAgreement maps to index 0, other
            // keys are skipped, and -1 at the object's end stops the loop. So
            // {"revokeAgreement":"ok","extra":true} yields "ok".
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> revokeAgreement = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a revokeAgreement value, missingField is called with the field name instead of
            // building data with null.
            return RevokeAgreementMutation.Data(
                revokeAgreement = revokeAgreement ?: missingField(reader, "revokeAgreement")
            )
        }

        /**
         * Writes one name and value inside an object that the caller opens and closes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RevokeAgreementMutation.Data) {
            writer.name("revokeAgreement")
            StringAdapter.toJson(writer, customScalarAdapters, value.revokeAgreement)
        }
    }
}
