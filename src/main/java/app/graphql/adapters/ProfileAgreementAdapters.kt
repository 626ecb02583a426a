/*
 * Converts the GetProfileAgreementQuery response between JSON and its model.
 * ProfileAgreementQueryAdapter reads the getProfileAgreement field and passes its object, buffered
 * with obj(true), to ProfileAgreementTypenameAdapter. That adapter reads __typename, rewinds,
 * re-parses the whole object as an agreement summary fragment, and combines both results. Writing
 * emits the field name, then __typename and the fragment's fields inside one object.
 */
package app.graphql.adapters

import app.fragments.AgreementSummaryAdapters
import app.graphql.GetProfileAgreementQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProfileAgreementAdapters {

    object ProfileAgreementQueryAdapter : Adapter<GetProfileAgreementQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetProfileAgreementQuery.Data {
            // Stays null unless the getProfileAgreement key appears, and in that case missingField
            // throws below.
            var data: GetProfileAgreementQuery.GetProfileAgreement? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The buffered wrapper is what allows the nested adapter's rewind.
                    0 -> data = ProfileAgreementTypenameAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> break@loop
                }
            }

            return GetProfileAgreementQuery.Data(
                getProfileAgreement = data ?: missingField(reader, "getProfileAgreement")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetProfileAgreementQuery.Data
        ) {
            writer.name("getProfileAgreement")
            ProfileAgreementTypenameAdapter.obj(true).toJson(
                writer,
                customScalarAdapters,
                value.getProfileAgreement
            )
        }

        /**
         * Index 0 of this list is the getProfileAgreement key, and no other key is handled.
         */
        val RESPONSE_NAMES = listOf("getProfileAgreement")
    }

    object ProfileAgreementTypenameAdapter : Adapter<GetProfileAgreementQuery.GetProfileAgreement> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetProfileAgreementQuery.GetProfileAgreement {

            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object again.
            reader.rewind()
            // Parsed after the rewind, starting from the first field of the same object the loop
            // above just read.
            val agreementFragment =
                AgreementSummaryAdapters.AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)

            // The arguments are passed by position, typename first and then the fragment. A
            // missing __typename throws only after the fragment has already been parsed.
            return GetProfileAgreementQuery.GetProfileAgreement(
                typename ?: missingField(reader, "__typename"),
                agreementFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetProfileAgreementQuery.GetProfileAgreement
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Adds the fragment's fields to the object that obj(true) opened in the parent, right
            // after __typename.
            AgreementSummaryAdapters.AgreementSummaryAdapter.toJson(
                writer,
                customScalarAdapters,
                value.agreementFragment
            )
        }

        val RESPONSE_NAMES = listOf("__typename")
    }
}
