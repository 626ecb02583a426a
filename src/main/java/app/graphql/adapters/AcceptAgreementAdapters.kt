/*
 * Reads and writes the data of the accept-agreement mutation, which is a JSON object holding one
 * string field, acceptAgreement_v2. fromJson walks the object's keys and returns when they run
 * out. toJson writes the same single key back, so the two directions stay symmetric.
 */
package app.graphql.adapters

import app.graphql.AcceptAgreementMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AcceptAgreementAdapters {
    object AcceptAgreementAdapter : Adapter<AcceptAgreementMutation.Data> {
        /**
         * The JSON key acceptAgreement_v2 fills the property of the same name. The key must match
         * here, in the missingField name and in toJson.
         */
        val fieldNames = listOf("acceptAgreement_v2")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AcceptAgreementMutation.Data {
            var acceptAgreementV2: String? = null
            // selectName returns the index of the next key found in fieldNames and skips keys not
            // in that list. It returns -1 once the object has no more keys, and that ends the
            // loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> acceptAgreementV2 = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // missingField throws, so if the key is absent parsing fails here. Because
                        // of that, the constructor below only ever receives a non-null string.
                        if (acceptAgreementV2 == null) {
                            missingField(reader, "acceptAgreement_v2")
                        }
                        return AcceptAgreementMutation.Data(acceptAgreementV2)
                    }
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AcceptAgreementMutation.Data,
        ) {
            writer.name("acceptAgreement_v2")
            StringAdapter.toJson(writer, customScalarAdapters, value.acceptAgreement_v2)
        }
    }
}
