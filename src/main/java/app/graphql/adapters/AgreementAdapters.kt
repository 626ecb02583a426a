/*
 * Reads and writes the JSON of the agreements query. AgreementsResponseAdapter handles the
 * top-level data object and turns its getAgreements_v2 array into a list through
 * AgreementTypenameAdapter. That adapter reads each element's __typename, then hands the same
 * element to the agreement summary fragment adapter. Both fields the response names are required,
 * and an absent one is reported through missingField.
 */
package app.graphql.adapters

import app.fragments.AgreementSummaryAdapters.AgreementSummaryAdapter
import app.graphql.AgreementsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object AgreementAdapters {

    /**
     * Each element must reach fromJson through obj(true), a buffered object reader, as the
     * response adapter below does; that buffering is what lets rewind() return to the start of the
     * element.
     */
    object AgreementTypenameAdapter: Adapter<AgreementsQuery.GetAgreements_v2> {

        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementsQuery.GetAgreements_v2 {
            var __typename: String? = null
            loop@ while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment adapter reads the same object again from the start
            reader.rewind()
            val agreementSummary = AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)

            // The typename check runs after the fragment read, so an element without __typename
            // fails only once the fragment adapter has already consumed it.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return AgreementsQuery.GetAgreements_v2(
                    __typename = __typename,
                    agreementFragment = agreementSummary
            )
        }

        /**
         * No beginObject or endObject appears here; the obj wrapper supplies them, and the
         * fragment adapter's fields land in the same object right after __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgreementsQuery.GetAgreements_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            AgreementSummaryAdapter.toJson(writer, customScalarAdapters, value.agreementFragment)
        }
    }

    object AgreementsResponseAdapter: Adapter<AgreementsQuery.Data> {

        val RESPONSE_NAMES = listOf("getAgreements_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgreementsQuery.Data {
            var getAgreements_v2: List<AgreementsQuery.GetAgreements_v2>? = null

            loop@ while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Every array element is wrapped as a buffered object so
                    // AgreementTypenameAdapter can rewind it; an empty array yields an empty list,
                    // which passes the missing-field check below.
                    0 -> getAgreements_v2 = AgreementTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (getAgreements_v2 == null) {
                missingField(reader, "getAgreements_v2")
            }

            return AgreementsQuery.Data(
                getAgreements_v2 = getAgreements_v2
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgreementsQuery.Data) {
            writer.name("getAgreements_v2")
            AgreementTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.getAgreements_v2)
        }
    }
}
