/*
 * Reads and writes PickupDeliveryInfoFragment and its nested ticket information as Apollo JSON.
 * RentalTicketAdapter reads id, pickupExpirationDate and ticketInformation, and hands the last to
 * TicketInfoAdapter through obj(true). TicketInfoAdapter reads __typename, rewinds the reader, and
 * lets TicketProductInformationFragmentAdapters.TicketAdapter parse the same object again. The
 * rewind only works because obj(true) buffers that object first. The date field needs an adapter
 * for DateTimeScalar registered in customScalarAdapters.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

// Adapters
object RentalTicketAdapters {
    object RentalTicketAdapter : Adapter<PickupDeliveryInfoFragment> {
        /**
         * The list order fixes the indices that selectName returns: 0 is id, 1 is
         * pickupExpirationDate, 2 is ticketInformation, so it must stay in step with the when
         * branches below.
         */
        val RESPONSE_NAMES: List<String> =
            listOf(
                "id",
                "pickupExpirationDate",
                "ticketInformation",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupDeliveryInfoFragment {
            var identifier: String? = null
            var expirationDate: OffsetDateTime? = null
            var ticketInfo: PickupDeliveryInfoFragment.TicketInformation? = null

            // Fields may arrive in any order; the loop ends when selectName reports no further
            // match among these names.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Wrapped in nullable(), so a JSON null gives a null date rather than an
                    // error.
                    1 -> expirationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    // The true argument buffers the nested object, which lets TicketInfoAdapter
                    // rewind and read it a second time.
                    2 -> ticketInfo = TicketInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField never returns, so after these checks identifier and ticketInfo are
            // non-null, while a missing date simply stays null.
            if (identifier == null) missingField(reader, "id")

            if (ticketInfo == null) {
                missingField(reader, "ticketInformation")
            }

            return PickupDeliveryInfoFragment(identifier, expirationDate, ticketInfo)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupDeliveryInfoFragment,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("pickupExpirationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.pickupExpirationDate)

            writer.name("ticketInformation")
            TicketInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticketInformation)
        }
    }

    object TicketInfoAdapter : Adapter<PickupDeliveryInfoFragment.TicketInformation> {
        val RESPONSE_NAMES: List<String> =
            listOf(
                "__typename",
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupDeliveryInfoFragment.TicketInformation {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // Returns to the start of the buffered object so the fragment adapter sees every
            // field, including __typename, from the beginning.
            reader.rewind()
            val onTicketProduct = TicketProductInformationFragmentAdapters.TicketAdapter.fromJson(reader, customScalarAdapters)

            // This check runs only after the nested parse, so a missing __typename is reported
            // once the fragment fields have been read.
            if (typename == null) missingField(reader, "__typename")

            return PickupDeliveryInfoFragment.TicketInformation(
                __typename = typename,
                ticketProductInformationFragment = onTicketProduct,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupDeliveryInfoFragment.TicketInformation,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename,
            // flattening the nesting that fromJson rebuilds through rewind.
            TicketProductInformationFragmentAdapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketProductInformationFragment)
        }
    }
}
