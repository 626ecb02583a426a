/*
 * Converts the JSON data of the outstanding-agreements query to and from
 * GetOutstandingAgreementsQuery.Data. OutstandingAgreementsAdapter reads the single top-level key
 * and hands each array element to AgreementsTypenameAdapter, wrapped with obj(true) so that every
 * element is buffered. AgreementsTypenameAdapter first pulls __typename, then rewinds that
 * buffered element and lets AgreementSummaryAdapter read the same object again into the fragment.
 * The buffering must therefore happen before the rewind. Writing mirrors this: the key, then an
 * array whose objects hold __typename followed by the fragment's own fields.
 */
package app.graphql.adapters

import app.fragments.AgreementSummaryAdapters
import app.graphql.GetOutstandingAgreementsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object AgreementsResponseAdapters {
    object OutstandingAgreementsAdapter : Adapter<GetOutstandingAgreementsQuery.Data> {
        /**
         * Index 0 of this list is the only position the when in fromJson handles; selectName
         * reports which listed name matched.
         */
        val responseKeys: List<String> = listOf("getOutstandingAgreements_v2")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetOutstandingAgreementsQuery.Data {
            var outstandingAgreements: List<GetOutstandingAgreementsQuery.GetOutstandingAgreements_v2>? =
                null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    // obj(true) buffers each element before AgreementsTypenameAdapter sees it,
                    // which is what lets its rewind re-read the object; list() expects a JSON
                    // array.
                    0 -> outstandingAgreements =
                        AgreementsTypenameAdapter.obj(true).list().fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            // missingField never returns, so a response without the key fails the parse instead of
            // yielding Data with no list; an empty array still succeeds with an empty list.
            return GetOutstandingAgreementsQuery.Data(
                getOutstandingAgreements_v2 = outstandingAgreements ?: missingField(
                    reader,
                    "getOutstandingAgreements_v2",
                ),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetOutstandingAgreementsQuery.Data,
        ) {
            writer.name("getOutstandingAgreements_v2")
            // Uses the same obj(true).list() stack as fromJson, so written output has the shape
            // fromJson reads.
            AgreementsTypenameAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.getOutstandingAgreements_v2)
        }
    }

    object AgreementsTypenameAdapter : Adapter<GetOutstandingAgreementsQuery.GetOutstandingAgreements_v2> {
        val responseKeys: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): GetOutstandingAgreementsQuery.GetOutstandingAgreements_v2 {
            // Stays null if selectName never reports the key, and missingField below then ends the
            // parse.
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again from its start for the fragment fields
            reader.rewind()
            // After the rewind the fragment adapter starts at the object's beginning, so it sees
            // __typename as well and takes whichever fields it needs.
            val agreementFragment = AgreementSummaryAdapters.AgreementSummaryAdapter.fromJson(
                reader,
                customScalarAdapters,
            )
            return GetOutstandingAgreementsQuery.GetOutstandingAgreements_v2(
                __typename = typename ?: missingField(
                    reader,
                    "__typename",
                ),
                agreementFragment = agreementFragment,
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetOutstandingAgreementsQuery.GetOutstandingAgreements_v2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No beginObject here: the obj wrapper has already opened the object, so the
            // fragment's fields land beside __typename in the same JSON object.
            AgreementSummaryAdapters.AgreementSummaryAdapter.toJson(
                writer,
                customScalarAdapters,
                value.agreementFragment,
            )
        }
    }
}
