/*
 * Converts the stored age agreement overview response between JSON and its Kotlin model in both
 * directions. AgeAgreementOverviewAdapter reads the top-level data object and hands its one field
 * to AgeAgreementDetailsAdapter. That adapter hands each element of the agreements array to
 * AgeAgreementTypenameAdapter. The last adapter reads __typename, rewinds, and lets the summary
 * fragment adapter read the same object again, so it must be reached through a buffered obj(true)
 * wrapper. Each toJson writes names and values only and relies on the obj wrapper to open and
 * close the object.
 */
package app.graphql.adapters

import app.fragments.AgreementSummaryAdapters
import app.graphql.GetStoredAgeOverviewQuery.Agreement
import app.graphql.GetStoredAgeOverviewQuery.Data
import app.graphql.GetStoredAgeOverviewQuery.GetStoredAgeAgreementOverview
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object AgeAgreementAdapters{
    object AgeAgreementDetailsAdapter : Adapter<GetStoredAgeAgreementOverview> {
        val RESPONSE_NAMES: List<String> = listOf("agreements", "acceptedAgreementId", "latestAgreementId","userAge")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoredAgeAgreementOverview {
            var agreementList: List<Agreement>? = null
            var acceptedAgreementId: String? = null
            var latestAgreementId: String? = null
            var userAgeValue: Int? = null
            // Fields may arrive in any order, and each selectName index picks a branch. Any result
            // outside 0..3 ends the loop, and a field that never appeared leaves its local null.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each agreement object so that AgeAgreementTypenameAdapter
                    // can rewind inside it.
                    0 -> agreementList = AgeAgreementTypenameAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> acceptedAgreementId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> latestAgreementId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> userAgeValue = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Only agreements and latestAgreementId are required, and missingField throws when
            // either was not seen. For example, {"agreements":[],"latestAgreementId":"x"} yields
            // an empty list, latestAgreementId "x", and null for acceptedAgreementId and userAge.
            return GetStoredAgeAgreementOverview(
                    agreements = agreementList ?: missingField(reader, "agreements"),
                    acceptedAgreementId = acceptedAgreementId,
                    latestAgreementId = latestAgreementId ?: missingField(reader, "latestAgreementId"),
                    userAge = userAgeValue

            )
        }

        /**
         * All four names are written even when the nullable values are null; in that case the
         * nullable adapters emit a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoredAgeAgreementOverview) {
            writer.name("agreements")
            AgeAgreementTypenameAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.agreements)
            writer.name("acceptedAgreementId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.acceptedAgreementId)
            writer.name("latestAgreementId")
            StringAdapter.toJson(writer, customScalarAdapters, value.latestAgreementId)
            writer.name("userAge")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.userAge)

        }
    }

    object AgeAgreementTypenameAdapter : Adapter<Agreement> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Agreement {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The loop has already consumed __typename. Rewinding to the start of the buffered
            // object lets the fragment adapter read every field, so it needs the obj(true) wrapper
            // used by its callers.
            reader.rewind()
            val agreementFragment = AgreementSummaryAdapters.AgreementSummaryAdapter.fromJson(reader, customScalarAdapters)
            return Agreement(__typename = typename ?: missingField(reader, "__typename"), agreementFragment = agreementFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Agreement) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            return AgreementSummaryAdapters.AgreementSummaryAdapter.toJson(writer, customScalarAdapters, value.agreementFragment)
        }
    }


    object AgeAgreementOverviewAdapter : Adapter<Data> {
        val RESPONSE_NAMES: List<String> = listOf("getStoredAgeAgreementOverview")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var data: GetStoredAgeAgreementOverview? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(false) is enough here because the details adapter never rewinds, and
                    // nullable() maps a JSON null to a null field.
                    0 -> data = AgeAgreementDetailsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Unlike the inner fields, a missing getStoredAgeAgreementOverview is not an error and
            // leaves the field null.
            return Data(getStoredAgeAgreementOverview = data)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("getStoredAgeAgreementOverview")
            AgeAgreementDetailsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.getStoredAgeAgreementOverview)
        }
    }
}
