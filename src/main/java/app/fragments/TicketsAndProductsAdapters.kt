/*
 * Reads and writes AdditionZoneNeededFragment as JSON. TicketsAndProductsAdapter handles a list of
 * ticket entries and an activationDate, and passes each list element to
 * TicketsAndProductsRefAdapter within its own buffered object. That adapter takes __typename,
 * rewinds, and passes the same object to ExtendedTicketWithProductsAdapters.TicketAdapter for the
 * nested fragment. The date goes through whatever adapter customScalarAdapters holds for
 * DateTimeISOType, which yields an OffsetDateTime.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

@Suppress("ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
object TicketsAndProductsAdapters {
    object TicketsAndProductsAdapter : Adapter<AdditionZoneNeededFragment> {
        /**
         * Index 0 is the ticket list and index 1 the date in the when below, so this list and the
         * branches must stay in step.
         */
        private val RESPONSE_FIELDS: List<String> =
            listOf("extendedTicketsAndProducts", "activationDate")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AdditionZoneNeededFragment {
            var extendedTicketsAndProducts: List<AdditionZoneNeededFragment.ExtendedTicketsAndProduct>? = null
            var activationDate: OffsetDateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // list() reads a JSON array and decodes each element as its own buffered
                    // object, which the rewind in TicketsAndProductsRefAdapter depends on. An
                    // empty array gives an empty list, which still passes the missingField check.
                    0 -> extendedTicketsAndProducts =
                        (TicketsAndProductsRefAdapter.obj(true)).list()
                            .fromJson(reader, customScalarAdapters)
                    // The OffsetDateTime conversion is not done here but by the adapter registered
                    // under DateTimeISOType, so reading and writing use the same mapping.
                    1 -> activationDate =
                        customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required. One still null after the loop is passed to missingField with its
            // response name rather than kept as null.
            return AdditionZoneNeededFragment(
                extendedTicketsAndProducts = extendedTicketsAndProducts
                    ?: missingField(reader, "extendedTicketsAndProducts"),
                activationDate = activationDate ?: missingField(reader, "activationDate")
            )
        }

        /**
         * Writes the two fields in fixed order inside an object the caller has already opened. The
         * list is written as an array of objects.
         */
        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AdditionZoneNeededFragment,
        ) {
            writer.name("extendedTicketsAndProducts")
            (TicketsAndProductsRefAdapter.obj(true)).list()
                .toJson(writer, customScalarAdapters, value.extendedTicketsAndProducts)
            writer.name("activationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer,
                customScalarAdapters, value.activationDate)
        }
    }

    /**
     * Decodes one ticket entry by reading its object twice: first for __typename, then from the
     * start for the nested fragment.
     */
    object TicketsAndProductsRefAdapter :
        Adapter<AdditionZoneNeededFragment.ExtendedTicketsAndProduct> {
        private val RESPONSE_FIELDS: List<String> = listOf("__typename")

        val fieldNames: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(
            reader: com.apollographql.apollo.api.json.JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AdditionZoneNeededFragment.ExtendedTicketsAndProduct {
            var typename: String? = null
            // Stops at the first index other than 0. The nested fragment's fields are read after
            // the rewind.
            loop@while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment's fields are read from the same object again.
            reader.rewind()
            // The nested fragment comes from ExtendedTicketWithProductsAdapters.TicketAdapter, so its fields share
            // the object with __typename.
            val extendedTicketWithProductsFragment =
                ExtendedTicketWithProductsAdapters.TicketAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename is reported only after the nested fragment has been parsed,
            // because the check runs at construction.
            return AdditionZoneNeededFragment.ExtendedTicketsAndProduct(
                __typename = typename ?: missingField(reader, "__typename"),
                extendedTicketWithProductsFragment = extendedTicketWithProductsFragment
            )
        }

        override fun toJson(
            writer: com.apollographql.apollo.api.json.JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AdditionZoneNeededFragment.ExtendedTicketsAndProduct,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The nested fragment's fields go into the same object after __typename, with no name
            // of their own.
            ExtendedTicketWithProductsAdapters.TicketAdapter.toJson(writer, customScalarAdapters,
                value.extendedTicketWithProductsFragment)
        }
    }
}
