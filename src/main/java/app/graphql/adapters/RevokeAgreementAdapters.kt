/*
 * Converts the response to the query on whether a demand-responsive transport agreement can be
 * revoked, which holds one required boolean field, between JSON and its data class.
 */
package app.graphql.adapters

import app.graphql.CanRevokeDemandResponsiveTransportAgreementQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RevokeAgreementAdapters {
    /**
     * Adapter for Revoke Agreement Status
     */
    object RevokeAgreementAdapter : Adapter<
            CanRevokeDemandResponsiveTransportAgreementQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("canRevokeDemandResponsiveTransportAgreement")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): CanRevokeDemandResponsiveTransportAgreementQuery.Data {
            // Stays null until the field is read; the loop stops when selectName returns anything
            // other than 0.
            var canRevokeDemandResponsiveTransportAgreement: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> canRevokeDemandResponsiveTransportAgreement = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws when canRevokeDemandResponsiveTransportAgreement never appeared,
            // so the Data object always holds a real boolean.
            return CanRevokeDemandResponsiveTransportAgreementQuery.Data(
                canRevokeDemandResponsiveTransportAgreement = canRevokeDemandResponsiveTransportAgreement
                    ?: missingField(reader, "canRevokeDemandResponsiveTransportAgreement")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: CanRevokeDemandResponsiveTransportAgreementQuery.Data,
        ) {
            // Writes the single field under the same name fromJson looks for, so the output reads
            // back through this adapter.
            writer.name("canRevokeDemandResponsiveTransportAgreement")
            BooleanAdapter.toJson(
                writer,
                customScalarAdapters,
                value.canRevokeDemandResponsiveTransportAgreement
            )
        }
    }

}
