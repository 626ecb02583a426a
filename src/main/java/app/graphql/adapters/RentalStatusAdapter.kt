/*
 * Converts RentalStatusUpdatesSubscription payloads between JSON and data classes.
 * RentalStatusUpdatesAdapter reads the top-level rentalStatusUpdates object and passes its
 * contents to RentalStatusUpdateAdapter. That adapter reads an id string and a status that
 * LocationTypeEnumAdapter decodes into a RentalStatus. Both readers loop over names, match each
 * against responseNames and stop at the first result outside them, then require every field they
 * expect.
 */
package app.graphql.adapters

import app.api.adapters.LocationTypeEnumAdapter
import app.graphql.RentalStatusUpdatesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.RentalStatus

object RentalStatusAdapter {
    object RentalStatusUpdatesAdapter : Adapter<RentalStatusUpdatesSubscription.Data> {
        val responseNames = listOf("rentalStatusUpdates")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RentalStatusUpdatesSubscription.Data {
            var _rentalStatusUpdates: RentalStatusUpdatesSubscription.RentalStatusUpdates? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // There is no nullable wrapper here: plain obj() expects an object, because
                    // the update itself is required.
                    0 -> _rentalStatusUpdates = RentalStatusUpdateAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent rentalStatusUpdates name leaves the variable null, so missingField throws
            // instead of building Data.
            return RentalStatusUpdatesSubscription.Data(
                rentalStatusUpdates = _rentalStatusUpdates ?: missingField(reader, "rentalStatusUpdates"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RentalStatusUpdatesSubscription.Data,
        ) {
            // No braces are written for the outer level because the caller owns the enclosing
            // object, while obj() writes the nested one.
            writer.name("rentalStatusUpdates")
            RentalStatusUpdateAdapter
                .obj()
                .toJson(writer, customScalarAdapters, value.rentalStatusUpdates)
        }
    }

    object RentalStatusUpdateAdapter : Adapter<RentalStatusUpdatesSubscription.RentalStatusUpdates> {
        /**
         * The when branches below map 0 to id and 1 to status, following this list.
         */
        val responseNames = listOf("id", "status")

        @Suppress("ktlint:standard:max-line-length")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): RentalStatusUpdatesSubscription.RentalStatusUpdates {
            var _id: String? = null
            var _status: RentalStatus? = null

            while (true) {
                @Suppress("ktlint:standard:max-line-length")
                when (reader.selectName(responseNames)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Status is decoded by LocationTypeEnumAdapter, and toJson writes it back with
                    // the same adapter, so both directions match.
                    1 -> _status = LocationTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A payload such as {"status": ...} with no id throws from missingField for "id"
            // before status is checked, since arguments are evaluated in order.
            return RentalStatusUpdatesSubscription.RentalStatusUpdates(
                id = _id ?: missingField(reader, "id"),
                status = _status ?: missingField(reader, "status"),
            )
        }

        @Suppress("ktlint:standard:max-line-length")
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RentalStatusUpdatesSubscription.RentalStatusUpdates,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            LocationTypeEnumAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }
}
