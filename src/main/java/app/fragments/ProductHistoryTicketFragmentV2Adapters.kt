/*
 * Converts a product-history ticket between GraphQL JSON and ProductHistoryTicketFragmentV2 with
 * its nested types. TripAdapter reads the top-level object and hands passengers, zoneList and
 * readableTicketType to the three nested adapters through obj() and list(). The two list-element
 * adapters are wrapped with obj(true), so each element is buffered; they first scan for
 * __typename, then rewind and let a fragment adapter read the same element again. toJson methods
 * write only name/value pairs, because the obj() wrapper opens and closes the enclosing object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * Holds no mutable state; each parse keeps its values in local variables.
 */
object ProductHistoryTicketFragmentV2Adapters {
    object TripAdapter : Adapter<ProductHistoryTicketFragmentV2> {
        /**
         * Each name's index is its branch number in fromJson's when, so reordering or inserting a
         * name means renumbering branches; new fields go at the end.
         */
        private val tripFieldNames = listOf(
            "id",
            "cursor",
            "endDate",
            "isExpired",
            "tags",
            "passengers",
            "zoneList",
            "validAllZones",
            "ticketType",
            "readableTicketType",
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProductHistoryTicketFragmentV2 {
            // Each field starts as null and is set only when its name is read; a repeated name
            // simply overwrites the earlier value.
            var idValue: String? = null
            var cursorValue: String? = null
            var endDateValue: OffsetDateTime? = null
            var expiredValue: Boolean? = null
            var tagsValue: List<String>? = null
            var passengersValue: List<ProductHistoryTicketFragmentV2.Passenger>? = null
            var zoneListValue: List<ProductHistoryTicketFragmentV2.ZoneList>? = null
            var validAllZonesValue: Boolean? = null
            var ticketTypeValue: String? = null
            var readableTicketTypeValue: ProductHistoryTicketFragmentV2.ReadableTicketType? = null

            // selectName yields the index of a recognised name; any other result, such as -1 once
            // the object has no more fields, leaves the labelled loop.
            loop@ while (true) {
                when (reader.selectName(tripFieldNames)) {
                    0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cursorValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The DateTime adapter is looked up from customScalarAdapters on each read, so
                    // endDate parsing depends on what the client registered for
                    // DateTimeScalar.type.
                    2 -> endDateValue = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    3 -> expiredValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> tagsValue = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each passenger object so TripNodeAdapter can rewind it;
                    // list() applies this to every element of the array.
                    5 -> passengersValue = TripNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    6 -> zoneListValue = TicketTypeNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    7 -> validAllZonesValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> ticketTypeValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Unbuffered obj() suffices here because ProductInfoAdapter reads each field
                    // only once.
                    9 -> readableTicketTypeValue = ProductInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Every field is required: a response without "cursor" leaves cursorValue null,
            // missingField throws, and no partly filled ticket is returned.
            return ProductHistoryTicketFragmentV2(
                idValue ?: missingField(reader, "id"),
                cursorValue ?: missingField(reader, "cursor"),
                endDateValue ?: missingField(reader, "endDate"),
                expiredValue ?: missingField(reader, "isExpired"),
                tagsValue ?: missingField(reader, "tags"),
                passengersValue ?: missingField(reader, "passengers"),
                zoneListValue ?: missingField(reader, "zoneList"),
                validAllZonesValue ?: missingField(reader, "validAllZones"),
                ticketTypeValue ?: missingField(reader, "ticketType"),
                readableTicketTypeValue ?: missingField(reader, "readableTicketType"),
            )
        }

        /**
         * Writes the fields in fromJson's order with the same nested adapters, including the same
         * registered DateTime adapter for endDate.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductHistoryTicketFragmentV2,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("endDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.endDate)
            writer.name("isExpired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpired)
            writer.name("tags")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
            writer.name("passengers")
            TripNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
            writer.name("zoneList")
            TicketTypeNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("ticketType")
            StringAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("readableTicketType")
            ProductInfoAdapter.obj().toJson(writer, customScalarAdapters, value.readableTicketType)
        }

        val responseNames: List<String>
            get() = tripFieldNames
    }

    /**
     * Reads readableTicketType, where productName is required and description may be null.
     */
    object ProductInfoAdapter : Adapter<ProductHistoryTicketFragmentV2.ReadableTicketType> {
        private val productFieldNames = listOf("productName", "description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProductHistoryTicketFragmentV2.ReadableTicketType {
            var productNameValue: String? = null
            var descriptionValue: String? = null

            loop@ while (true) {
                when (reader.selectName(productFieldNames)) {
                    0 -> productNameValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts a JSON null, and an absent description also
                    // stays null, so description never reaches missingField.
                    1 -> descriptionValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return ProductHistoryTicketFragmentV2.ReadableTicketType(
                productNameValue ?: missingField(reader, "productName"),
                descriptionValue,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductHistoryTicketFragmentV2.ReadableTicketType,
        ) {
            writer.name("productName")
            StringAdapter.toJson(writer, customScalarAdapters, value.productName)
            writer.name("description")
            // A null description is written as the field with a null value rather than being left
            // out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }

        val responseNames: List<String>
            get() = productFieldNames
    }

    /**
     * Builds a Passenger from one passengers element: its __typename beside a PassengerFragmentV2
     * that PassengerCountAdapter reads from the same JSON object.
     */
    object TripNodeAdapter : Adapter<ProductHistoryTicketFragmentV2.Passenger> {
        private val typenameFieldNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProductHistoryTicketFragmentV2.Passenger {
            var typenameValue: String? = null

            // Repeats while the selected name is __typename; the first other result ends the scan,
            // leaving typenameValue null if none was found.
            while (reader.selectName(typenameFieldNames) == 0) {
                typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Returning to the start of the element needs the buffered reader that obj(true) in
            // TripAdapter supplies; otherwise the fragment adapter could not see fields already
            // passed.
            reader.rewind()
            val fragment = PassengerFragmentV2Adapters.PassengerCountAdapter.fromJson(reader, customScalarAdapters)

            // The fragment is read first, so a missing __typename throws only after that read.
            return ProductHistoryTicketFragmentV2.Passenger(
                typenameValue ?: missingField(reader, "__typename"),
                fragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductHistoryTicketFragmentV2.Passenger,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Called on the same writer without opening a nested object, so whatever it writes
            // sits beside __typename.
            PassengerFragmentV2Adapters.PassengerCountAdapter.toJson(writer, customScalarAdapters, value.passengerFragmentV2)
        }

        val responseNames: List<String>
            get() = typenameFieldNames
    }

    /**
     * Same scan-then-rewind pattern as TripNodeAdapter, for zoneList elements, with
     * NamedEntityAdapter reading the fragment stored as zoneFragmentV2.
     */
    object TicketTypeNodeAdapter : Adapter<ProductHistoryTicketFragmentV2.ZoneList> {
        private val typenameFieldNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): ProductHistoryTicketFragmentV2.ZoneList {
            var typenameValue: String? = null

            while (reader.selectName(typenameFieldNames) == 0) {
                typenameValue = StringAdapter.fromJson(reader, customScalarAdapters)
            }

            // Like TripNodeAdapter, this relies on obj(true) in TripAdapter to make the element
            // rewindable.
            reader.rewind()
            val fragment = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)

            return ProductHistoryTicketFragmentV2.ZoneList(
                typenameValue ?: missingField(reader, "__typename"),
                fragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ProductHistoryTicketFragmentV2.ZoneList,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }

        val responseNames: List<String>
            get() = typenameFieldNames
    }
}
