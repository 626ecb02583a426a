/*
 * Converts the response of the ticket activation-date mutation between JSON and its generated
 * types, in both directions. ChangeActivationDateAdapter handles the top-level data object and
 * hands the nested changeTicketActivationDate_v2 object to ActivationDateAdapter. That adapter is
 * wrapped by obj(), which opens and closes the nested object's braces around the field reads and
 * writes. Every field here is required: reading fails through missingField when any field is
 * absent, and writing always emits every field.
 */
package app.graphql.adapters

import app.graphql.ActivateTicketMutation.ChangeTicketActivationDate_v2
import app.graphql.ActivateTicketMutation.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType

object ActivationAdapters {
    object ChangeActivationDateAdapter : Adapter<Data> {
        /**
         * Field names in the order whose index selectName returns; the when branches below depend
         * on this order.
         */
        val RESPONSE_NAMES = listOf("changeTicketActivationDate_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var mChangeTicketActivationDateV2: ChangeTicketActivationDate_v2? = null

            // Reads fields until selectName gives an index outside the list, so the fields may
            // arrive in any order.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> mChangeTicketActivationDateV2 = ActivationDateAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return Data(
                changeTicketActivationDate_v2 = mChangeTicketActivationDateV2
                    ?: missingField(reader, "changeTicketActivationDate_v2")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("changeTicketActivationDate_v2")
            ActivationDateAdapter.obj().toJson(writer, customScalarAdapters, value.changeTicketActivationDate_v2)
        }
    }

    object ActivationDateAdapter : Adapter<ChangeTicketActivationDate_v2> {
        val RESPONSE_NAMES = listOf("id", "activationDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeTicketActivationDate_v2 {
            var id: String? = null
            var activationDate: OffsetDateTime? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // activationDate is a custom scalar, so the converter registered for
                    // DateTimeISOType in customScalarAdapters turns it into an OffsetDateTime.
                    // toJson uses the same lookup, so both directions go through one converter.
                    1 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If either field is absent, for example in a response that has only id, missingField
            // is reached instead of a partly built object being returned.
            return ChangeTicketActivationDate_v2(
                id = id ?: missingField(reader, "id"),
                activationDate = activationDate ?: missingField(reader, "activationDate")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeTicketActivationDate_v2) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("activationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.activationDate)
        }
    }
}
