/*
 * Converts between response JSON and PickupTicketFragment, including its nested ticket type text,
 * passenger and zone objects. TicketAdapter walks the ticket's nine keys and hands each nested
 * object or list element to one of three inner adapters, always wrapped with obj(true). Each inner
 * adapter first pulls out __typename, rewinds the reader to the start of the same object and lets
 * a fragment adapter read it again in full, then pairs the two results. On output it writes
 * __typename and lets the fragment adapter add its fields to the same object. The buffering from
 * obj(true) is what lets that rewind work.
 */
package app.fragments

import app.api.adapters.ChannelAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TicketType2

object TicketAdapters9 {
    object TicketAdapter : Adapter<PickupTicketFragment> {
        /**
         * Positions in this list are the indexes matched in the when of fromJson, from 0 for id to
         * 8 for pickupExpirationDate, so the two must change together.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id", "orderId", "ticketType", "ticketTypeText",
            "passengers", "zoneList", "validAllZones", "pickupCode", "pickupExpirationDate"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupTicketFragment {
            var id: String? = null
            var orderId: String? = null
            var ticketType: TicketType2? = null
            var ticketTypeText: PickupTicketFragment.TicketTypeText? = null
            var passengers: List<PickupTicketFragment.Passenger>? = null
            var zoneList: List<PickupTicketFragment.ZoneList>? = null
            var validAllZones: Boolean? = null
            var pickupCode: String? = null
            var pickupExpirationDate: OffsetDateTime? = null

            // Any index outside 0 to 8 ends the loop, after which the locals hold whatever keys
            // were seen.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> ticketType = ChannelAdapter.fromJson(reader, customScalarAdapters)
                    // ticketTypeText may be JSON null: nullable() returns null without reaching
                    // TicketTypeFragmentAdapter, and obj(true) buffers a present object so that
                    // adapter can rewind it.
                    3 -> ticketTypeText = TicketTypeFragmentAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    // Each element of the passengers array is decoded separately by
                    // TypenameFragmentAdapter, so an array of two objects gives a list of two
                    // Passenger values in the same order.
                    4 -> passengers = TypenameFragmentAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                    5 -> zoneList = TicketProductFragmentAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                    6 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> pickupCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The date scalar is not built in: the adapter registered in
                    // customScalarAdapters for DateTimeScalar.type is looked up on each read and
                    // must produce OffsetDateTime.
                    8 -> pickupExpirationDate = customScalarAdapters
                        .responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Six fields are required and go to missingField when null; ticketTypeText, pickupCode
            // and pickupExpirationDate are passed through, so a missing key and an explicit null
            // both leave them null. A false validAllZones still passes, since only null reaches
            // missingField.
            return PickupTicketFragment(
                id = id ?: missingField(reader, "id"),
                orderId = orderId ?: missingField(reader, "orderId"),
                ticketType = ticketType ?: missingField(reader, "ticketType"),
                ticketTypeText = ticketTypeText,
                passengers = passengers ?: missingField(reader, "passengers"),
                zoneList = zoneList ?: missingField(reader, "zoneList"),
                validAllZones = validAllZones ?: missingField(reader, "validAllZones"),
                pickupCode = pickupCode,
                pickupExpirationDate = pickupExpirationDate,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupTicketFragment,
        ) {
            // Writes every key, nulls included, in the order of RESPONSE_NAMES, with the same
            // adapter per field as fromJson; the caller opens and closes the enclosing object.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("ticketType")
            ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("ticketTypeText")
            TicketTypeFragmentAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ticketTypeText)
            writer.name("passengers")
            TypenameFragmentAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.passengers)
            writer.name("zoneList")
            TicketProductFragmentAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("pickupCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupCode)
            writer.name("pickupExpirationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable()
                .toJson(writer, customScalarAdapters, value.pickupExpirationDate)
        }
    }

    /**
     * Decodes one zoneList element as its __typename plus the fields that
     * IdNameAdapters.IdNameAdapter reads from the same object.
     */
    object TicketProductFragmentAdapter : Adapter<PickupTicketFragment.ZoneList> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupTicketFragment.ZoneList {
            var typename: String? = null
            // Only __typename is picked up here; the loop stops at the first index other than 0.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start.
            reader.rewind()
            // This relies on obj(true) in TicketAdapter having buffered the object, so the rewind
            // above puts the reader back at its first key.
            val zoneFragment = IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
            // __typename is required: if the object had none, missingField ends decoding even
            // though the fragment was already read.
            return PickupTicketFragment.ZoneList(
                typename = typename ?: missingField(reader, "__typename"),
                zoneFragment = zoneFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupTicketFragment.ZoneList,
        ) {
            // __typename is written first, then IdNameAdapter appends its fields to the same open
            // object, so the output is one flat object rather than a nested one.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Decodes a present ticketTypeText object; when that value is JSON null, nullable() in
     * TicketAdapter returns null before this adapter is reached.
     */
    object TicketTypeFragmentAdapter : Adapter<PickupTicketFragment.TicketTypeText> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupTicketFragment.TicketTypeText {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start.
            reader.rewind()
            // Needs the buffering from obj(true) for the preceding rewind; the localized text
            // fragment then reads the whole object from its first key.
            val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
            return PickupTicketFragment.TicketTypeText(
                typename = typename ?: missingField(reader, "__typename"),
                textFragment = textFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupTicketFragment.TicketTypeText,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Adds the localized text fields to the object that already holds __typename.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Decodes one passengers element into its __typename and the fragment that
     * PassengerAdapters.PassengerAdapter reads from the same object.
     */
    object TypenameFragmentAdapter : Adapter<PickupTicketFragment.Passenger> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PickupTicketFragment.Passenger {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start.
            reader.rewind()
            // A missing __typename is only reported after this fragment read, since the check
            // happens when Passenger is built.
            val passengerFragment = PassengerAdapters.PassengerAdapter.fromJson(reader, customScalarAdapters)
            return PickupTicketFragment.Passenger(
                typename = typename ?: missingField(reader, "__typename"),
                passengerFragment = passengerFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PickupTicketFragment.Passenger,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The passenger fields land in the same object after __typename.
            PassengerAdapters.PassengerAdapter.toJson(writer, customScalarAdapters, value.passengerFragment)
        }
    }
}
