/*
 * Converts the GraphQL ticket fragment between its JSON response form and the TicketFragmentV2
 * model, with one Adapter object per nested selection. TicketAdapter drives the read: it walks the
 * ticket object key by key and passes each nested value to the matching child adapter, wrapped in
 * obj(), list() and nullable() as the field allows. Child adapters that carry a named fragment
 * read __typename, rewind the reader and let the fragment's own adapter read the same object
 * again, so they depend on being reached through obj(true), which buffers the object. Writing
 * follows the same key order, and the obj() wrappers supply each nested object's braces.
 */
package app.fragments

import fragments.TicketFragmentV2

import app.api.adapters.ChannelAdapter
import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import no.calvadex.lib.api.operations.type.TicketValidity

/**
 * Holds only read-only name lists and no mutable state, so each adapter object serves every call
 * the same way.
 */
object TicketFragmentV2Adapters {
    /**
     * Reads a basePrice object as its __typename plus a price fragment that
     * PriceBreakdownAdapters.PriceBreakdownAdapter reads from the same object, and writes both
     * back into one object.
     */
    object BasePriceAdapter : Adapter<TicketFragmentV2.BasePrice> {
        /**
         * Only __typename is matched in the first pass. Every other key of the object is left for
         * the fragment adapter to pick up after the rewind.
         */
        private val RESPONSE_NAMES =
            listOf("__typename")

        /**
         * Returns the same list as RESPONSE_NAMES, so its order is the index order that the when
         * in fromJson matches against.
         */
        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Expects the reader to be inside the object already, because the obj() wrapper consumes
         * the braces. The reader must also support rewind, which the buffered obj(true) wrapper in
         * TicketAdapter provides.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.BasePrice {
            var __typename: String? = null
            // selectName gives the index of the next key found in RESPONSE_NAMES. Any other
            // result, such as reaching the end of the object, ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If __typename appears twice, the later value overwrites the earlier one.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // After the rewind, the whole object, __typename included, is visible again, and
            // PriceBreakdownAdapter picks out its own keys. Without the rewind, this read would
            // start at the end of the object.
            val priceFragment =
                    PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
                // missingField is evaluated only when __typename never appeared. It throws, so the
                // fragment that was already read is discarded.
                return TicketFragmentV2.BasePrice(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    priceWithVatPercentageFragment = priceFragment
                )
        }

        /**
         * Writes no braces of its own. The obj() wrapper around this adapter opens and closes the
         * object, so __typename and the fragment's keys end up side by side in one JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.BasePrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's keys follow __typename, which is the same order fromJson reads them
            // in.
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    /**
     * Reads extendsTicket, which carries only a required id. It never rewinds, which is why
     * TicketAdapter wraps it with the unbuffered obj().
     */
    object ExtendsTicketAdapter : Adapter<TicketFragmentV2.ExtendsTicket> {
        private val RESPONSE_NAMES =
            listOf("id")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Keys other than id set nothing. If id appears twice, the later value wins.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.ExtendsTicket {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent id makes missingField throw, so no ExtendsTicket is ever built with a null
            // id.
            return TicketFragmentV2.ExtendsTicket(
                id = id ?: missingField(reader, "id"),
            )
        }

        /**
         * Writes only the id key. The braces come from the obj() wrapper in TicketAdapter.toJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.ExtendsTicket) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Builds each element of passengers from __typename plus the passenger fragment that
     * PassengerAdapters.PassengerAdapter reads after the rewind. This nested PassengerAdapter and
     * the fragment's PassengerAdapter share a simple name, so the fragment one is always written
     * qualified.
     */
    object PassengerAdapter : Adapter<TicketFragmentV2.Passenger> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * list() calls this once per array element, and obj(true) buffers each element separately.
         * The rewind therefore returns to the start of that element, not to the start of the
         * array.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.Passenger {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // The fragment adapter sees the element from its first key again.
            val passengerFragment =
                    PassengerAdapters.PassengerAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.Passenger(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    passengerFragment = passengerFragment
                )
        }

        /**
         * Writes __typename and then the passenger fragment's keys into the same element object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.Passenger) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PassengerAdapters.PassengerAdapter.toJson(writer, customScalarAdapters, value.passengerFragment)
        }
    }

    /**
     * Has the same shape as BasePriceAdapter, for the price field: __typename plus
     * PriceBreakdownAdapters.PriceBreakdownAdapter's fragment, read from one buffered object.
     */
    object PriceAdapter : Adapter<TicketFragmentV2.Price> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * The result pairs __typename with priceWithVatPercentageFragment. Both come from the same
         * JSON object, read twice.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.Price {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            val priceFragment =
                    PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.Price(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    priceWithVatPercentageFragment = priceFragment
                )
        }

        /**
         * Emits __typename and then the fragment's keys, matching what fromJson reads back.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    /**
     * Reads alroTix as __typename plus the fields that
     * SubscriptionAdapters.SubscriptionAdapter reads from the same object.
     */
    object AlroTixAdapter : Adapter<TicketFragmentV2.AlroTix> {
        /**
         * Only __typename is named here. All subscription keys pass to the fragment adapter on the
         * second read.
         */
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Reached only through obj(true).nullable() in TicketAdapter. A JSON null alroTix never
         * gets here and becomes a null alroTix instead.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.AlroTix {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // SubscriptionAdapters.SubscriptionAdapter sees the same keys, __typename included,
            // because rewind resets the reader to the object's first key.
            val alroTixFragment =
                    SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.AlroTix(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    alroTixFragment = alroTixFragment
                )
        }

        /**
         * Mirrors fromJson by writing __typename and then the subscription fragment's keys, inside
         * the braces written by obj(true).
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.AlroTix) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
        }
    }

    /**
     * Reads the refund figures. All four keys are required, and because it never rewinds,
     * TicketAdapter uses plain obj() for it.
     */
    object RefundableAdapter : Adapter<TicketFragmentV2.Refundable> {
        private val RESPONSE_NAMES =
            listOf("feeAmount", "isRefundable", "refundableAmount", "restAmount")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Example: {"feeAmount": 10.0, "isRefundable": true, "refundableAmount": 90.0,
         * "restAmount": 0.0} yields indexes 0, 1, 2 and 3, then the end of the object ends the
         * loop with all four values set. Keys are matched by name, so they may arrive in any
         * order.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.Refundable {
            var feeAmount: Double? = null
            var isRefundable: Boolean? = null
            var refundableAmount: Double? = null
            var restAmount: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> feeAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isRefundable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> refundableAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> restAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If restAmount is absent, for example, the other three values are still read, but
            // missingField throws for restAmount and no Refundable is built.
            return TicketFragmentV2.Refundable(
                feeAmount = feeAmount ?: missingField(reader, "feeAmount"),
                isRefundable = isRefundable ?: missingField(reader, "isRefundable"),
                refundableAmount = refundableAmount ?: missingField(reader, "refundableAmount"),
                restAmount = restAmount ?: missingField(reader, "restAmount")
            )
        }

        /**
         * Writes all four keys in RESPONSE_NAMES order. Each uses a non-nullable adapter, so no
         * JSON null is written here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.Refundable) {
            writer.name("feeAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.feeAmount)
            writer.name("isRefundable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isRefundable)
            writer.name("refundableAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.refundableAmount)
            writer.name("restAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.restAmount)
        }
    }

    /**
     * Each supplementaryTickets entry is __typename plus the fields that
     * TicketSupplementaryFragmentAdapters.TicketAdapter reads from the same object.
     */
    object DrabeNexAdapter : Adapter<TicketFragmentV2.DrabeNex> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Called once per element of supplementaryTickets through obj(true).list(), so each
         * element is buffered and rewound on its own.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.DrabeNex {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // TicketSupplementaryFragmentAdapters.TicketAdapter is a different adapter from this
            // file's TicketAdapter. Only the qualifier tells them apart, so it must stay.
            val ticketSupplementaryFragment =
                    TicketSupplementaryFragmentAdapters.TicketAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.DrabeNex(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    ticketSupplementaryFragment = ticketSupplementaryFragment
                )
        }

        /**
         * Writes __typename and then the supplementary ticket fragment's keys into the element's
         * object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.DrabeNex) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TicketSupplementaryFragmentAdapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketSupplementaryFragment)
        }
    }

    /**
     * Top-level adapter for TicketFragmentV2. It reads every ticket key into a local, then builds
     * the model once the object ends, throwing if a required key was absent.
     */
    object TicketAdapter : Adapter<TicketFragmentV2> {
        /**
         * Each name's position is the index matched in fromJson's when. Inserting or reordering a
         * name means renumbering every branch after it.
         */
        private val RESPONSE_NAMES = listOf(
            "id",
            "readableId",
            "ticketType",
            "orderId",
            "hasReceipt",
            "isReceiptReady",
            "ticketTypeText",
            "passengers",
            "zoneFrom",
            "zoneTo",
            "zoneList",
            "numberOfZones",
            "validAllZones",
            "price",
            "basePrice",
            "activationDate",
            "expirationDate",
            "state",
            "refundable",
            "isActiveOnThisDevice",
            "remainingDeviceChanges",
            "completedDeviceChanges",
            "completedActivationTimeChanges",
            "remainingActivationTimeChanges",
            "supplementaryTickets",
            "extendsTicket",
            "tags",
            "canStartAlroTix",
            "alroTix"
        )

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Every local starts as null, so a key that never appeared can be told apart from one that
         * was read when the model is built.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2 {
            var id: String? = null
            var readableId: String? = null
            var ticketType: TicketType2? = null
            var orderId: String? = null
            var hasReceipt: Boolean? = null
            var isReceiptReady: Boolean? = null
            var ticketTypeText: TicketFragmentV2.TicketTypeText? = null
            var passengers: List<TicketFragmentV2.Passenger>? = null
            var zoneFrom: TicketFragmentV2.ZoneFrom? = null
            var zoneTo: TicketFragmentV2.ZoneTo? = null
            var zoneList: List<TicketFragmentV2.ZoneList>? = null
            var numberOfZones: Int? = null
            var validAllZones: Boolean? = null
            var price: TicketFragmentV2.Price? = null
            var basePrice: TicketFragmentV2.BasePrice? = null
            var activationDate: OffsetDateTime? = null
            var expirationDate: OffsetDateTime? = null
            var state: TicketValidity? = null
            var refundable: TicketFragmentV2.Refundable? = null
            var isActiveOnThisDevice: Boolean? = null
            var remainingDeviceChanges: Int? = null
            var completedDeviceChanges: Int? = null
            var completedActivationTimeChanges: Int? = null
            var remainingActivationTimeChanges: Int? = null
            var supplementaryTickets: List<TicketFragmentV2.DrabeNex>? = null
            var extendsTicket: TicketFragmentV2.ExtendsTicket? = null
            var tags: List<String>? = null
            var canStartAlroTix: Boolean? = null
            var alroTix: TicketFragmentV2.AlroTix? = null
            // Each recognised key sets one local. A repeated key overwrites the earlier value, and
            // keys outside RESPONSE_NAMES change nothing.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> readableId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // ticketType is typed TicketType2 and read with ChannelAdapter. toJson writes
                    // it with the same adapter, so reading and writing agree.
                    2 -> ticketType = ChannelAdapter.fromJson(reader, customScalarAdapters)
                    3 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> hasReceipt = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isReceiptReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into null before TicketTypeTextAdapter is
                    // reached. obj(true) buffers the object so that adapter's rewind can read it
                    // again.
                    6 -> ticketTypeText = TicketTypeTextAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array, with one buffered object per element. There is no
                    // nullable() around the list, so a JSON null here does not become a null list.
                    7 -> passengers = PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // zoneFrom has no nullable() wrapper, unlike zoneTo below, and is later
                    // checked by missingField.
                    8 -> zoneFrom = ZoneFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    9 -> zoneTo = ZoneToAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    10 -> zoneList = ZoneListAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    11 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
                    12 -> validAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    13 -> price = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    14 -> basePrice = BasePriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // The DateTime scalar is converted by the adapter registered for
                    // DateTimeScalar.type in customScalarAdapters. Both dates, and toJson, look it
                    // up the same way.
                    15 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    16 -> expirationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    // state is a TicketValidity read with RegionStringAdapter. toJson writes it
                    // with the same adapter.
                    17 -> state = RegionStringAdapter.fromJson(reader, customScalarAdapters)
                    // Unbuffered obj() is enough here, because RefundableAdapter reads its keys in
                    // a single pass and never rewinds.
                    18 -> refundable = RefundableAdapter.obj().fromJson(reader, customScalarAdapters)
                    19 -> isActiveOnThisDevice = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // NullableIntAdapter turns a JSON null into null, and an absent key also
                    // leaves the counter null. Neither case throws when the model is built.
                    20 -> remainingDeviceChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    21 -> completedDeviceChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    22 -> completedActivationTimeChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    23 -> remainingActivationTimeChanges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Each supplementary ticket element is buffered separately. An empty array
                    // gives an empty list, which passes the required check, because only null
                    // triggers missingField.
                    24 -> supplementaryTickets = DrabeNexAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // extendsTicket may be null. Plain obj() matches ExtendsTicketAdapter, which
                    // does not rewind.
                    25 -> extendsTicket = ExtendsTicketAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Reads a JSON array of non-nullable strings.
                    26 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    // canStartAlroTix may be null or absent; either way it stays null,
                    // unlike the Boolean flags above, which are required.
                    27 -> canStartAlroTix = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null alroTix passes through nullable() as null. A present object is
                    // buffered so AlroTixAdapter can rewind.
                    28 -> alroTix = AlroTixAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fields wrapped in missingField must be in the response. If one is absent the call
            // throws and no TicketFragmentV2 is built. These are passed through as null instead:
            // ticketTypeText, zoneTo, the four change counters, extendsTicket,
            // canStartAlroTix and alroTix.
            return TicketFragmentV2(
                id = id ?: missingField(reader, "id"),
                readableId = readableId ?: missingField(reader, "readableId"),
                ticketType = ticketType ?: missingField(reader, "ticketType"),
                orderId = orderId ?: missingField(reader, "orderId"),
                hasReceipt = hasReceipt ?: missingField(reader, "hasReceipt"),
                isReceiptReady = isReceiptReady ?: missingField(reader, "isReceiptReady"),
                ticketTypeText = ticketTypeText,
                passengers = passengers ?: missingField(reader, "passengers"),
                zoneFrom = zoneFrom ?: missingField(reader, "zoneFrom"),
                zoneTo = zoneTo,
                zoneList = zoneList ?: missingField(reader, "zoneList"),
                numberOfZones = numberOfZones ?: missingField(reader, "numberOfZones"),
                validAllZones = validAllZones ?: missingField(reader, "validAllZones"),
                price = price ?: missingField(reader, "price"),
                basePrice = basePrice ?: missingField(reader, "basePrice"),
                activationDate = activationDate ?: missingField(reader, "activationDate"),
                expirationDate = expirationDate ?: missingField(reader, "expirationDate"),
                state = state ?: missingField(reader, "state"),
                refundable = refundable ?: missingField(reader, "refundable"),
                isActiveOnThisDevice = isActiveOnThisDevice ?: missingField(reader, "isActiveOnThisDevice"),
                remainingDeviceChanges = remainingDeviceChanges,
                completedDeviceChanges = completedDeviceChanges,
                completedActivationTimeChanges = completedActivationTimeChanges,
                remainingActivationTimeChanges = remainingActivationTimeChanges,
                supplementaryTickets = supplementaryTickets ?: missingField(reader, "supplementaryTickets"),
                extendsTicket = extendsTicket,
                tags = tags ?: missingField(reader, "tags"),
                canStartAlroTix = canStartAlroTix,
                alroTix = alroTix
            )
        }

        /**
         * Writes no braces itself, so the caller must open the object around it. Every key is
         * written in RESPONSE_NAMES order, including the optional ones, so a null ticketTypeText,
         * zoneTo, counter, extendsTicket, canStartAlroTix or alroTix appears as an explicit JSON
         * null rather than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("readableId")
            StringAdapter.toJson(writer, customScalarAdapters, value.readableId)
            writer.name("ticketType")
            ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("hasReceipt")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasReceipt)
            writer.name("isReceiptReady")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isReceiptReady)
            writer.name("ticketTypeText")
            // Uses the same wrapper chain as fromJson, so a value written here reads back through
            // the same path.
            TicketTypeTextAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ticketTypeText)
            writer.name("passengers")
            // Each passenger element gets its own braces from obj(true), inside the array opened
            // by list().
            PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
            writer.name("zoneFrom")
            ZoneFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneFrom)
            writer.name("zoneTo")
            ZoneToAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.zoneTo)
            writer.name("zoneList")
            ZoneListAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("numberOfZones")
            IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("price")
            PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
            writer.name("basePrice")
            BasePriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.basePrice)
            writer.name("activationDate")
            // Uses the same scalar adapter lookup as fromJson, so the written date text is
            // whatever the registered adapter produces.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.activationDate)
            writer.name("expirationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.expirationDate)
            writer.name("state")
            RegionStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("refundable")
            // Plain obj() matches the unbuffered read of refundable in fromJson.
            RefundableAdapter.obj().toJson(writer, customScalarAdapters, value.refundable)
            writer.name("isActiveOnThisDevice")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveOnThisDevice)
            writer.name("remainingDeviceChanges")
            // A null counter is written as JSON null, which fromJson reads back as null, so each
            // counter survives a round trip whether it is set or not.
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.remainingDeviceChanges)
            writer.name("completedDeviceChanges")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedDeviceChanges)
            writer.name("completedActivationTimeChanges")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedActivationTimeChanges)
            writer.name("remainingActivationTimeChanges")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.remainingActivationTimeChanges)
            writer.name("supplementaryTickets")
            // An empty supplementaryTickets list is written as [], which reads back as an empty
            // list.
            DrabeNexAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.supplementaryTickets)
            writer.name("extendsTicket")
            ExtendsTicketAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.extendsTicket)
            writer.name("tags")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
            writer.name("canStartAlroTix")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canStartAlroTix)
            writer.name("alroTix")
            // alroTix is written last, matching its last place in RESPONSE_NAMES.
            AlroTixAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alroTix)
        }
    }

    /**
     * Reads ticketTypeText as __typename plus a localized text fragment, which
     * LocalizedTextAdapters.LocalizedTextAdapter reads after the rewind.
     */
    object TicketTypeTextAdapter : Adapter<TicketFragmentV2.TicketTypeText> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Runs only for a non-null ticketTypeText, because nullable() in TicketAdapter handles
         * null first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.TicketTypeText {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // The text fragment's adapter reads the buffered object from its first key.
            val textFragment =
                    LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.TicketTypeText(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    textFragment = textFragment
                )
        }

        /**
         * Writes __typename and then the text fragment's keys into the object opened by obj(true).
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.TicketTypeText) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * ZoneFromAdapter, ZoneListAdapter and ZoneToAdapter share one shape: __typename plus an
     * IdNameAdapters.IdNameAdapter fragment, read from the same buffered object. They differ only
     * in the model type they build.
     */
    object ZoneFromAdapter : Adapter<TicketFragmentV2.ZoneFrom> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * TicketAdapter reaches this through obj(true) with no nullable() in front, and zoneFrom
         * is then checked by missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.ZoneFrom {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            // IdNameAdapter receives the object from its first key again.
            val zoneFragment =
                    IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.ZoneFrom(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    zoneFragment = zoneFragment
                )
        }

        /**
         * Writes __typename and then the IdName fragment's keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.ZoneFrom) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Builds one ZoneList entry for each element of the zoneList array.
     */
    object ZoneListAdapter : Adapter<TicketFragmentV2.ZoneList> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Each call reads one array element, buffered on its own by obj(true), so the rewind goes
         * back to that element's first key.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.ZoneList {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            val zoneFragment =
                    IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
                // Example: a zoneList array of three zone objects gives three calls and a
                // three-element list. An empty array gives no calls and an empty list.
                return TicketFragmentV2.ZoneList(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    zoneFragment = zoneFragment
                )
        }

        /**
         * Writes one element's __typename and then its IdName fragment keys inside that element's
         * braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.ZoneList) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

    /**
     * Has the same shape as ZoneFromAdapter, but zoneTo may be null.
     */
    object ZoneToAdapter : Adapter<TicketFragmentV2.ZoneTo> {
        private val RESPONSE_NAMES =
            listOf("__typename")

        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * Reached only for a non-null zoneTo, because nullable() in TicketAdapter turns a JSON
         * null into null before this method runs.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV2.ZoneTo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment's fields are read from the same object again
            reader.rewind()
            val zoneFragment =
                    IdNameAdapters.IdNameAdapter.fromJson(reader, customScalarAdapters)
                return TicketFragmentV2.ZoneTo(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    zoneFragment = zoneFragment
                )
        }

        /**
         * Writes __typename and then the IdName fragment's keys. A null zoneTo is written by
         * nullable() as JSON null and never reaches this method.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV2.ZoneTo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IdNameAdapters.IdNameAdapter.toJson(writer, customScalarAdapters, value.zoneFragment)
        }
    }

}
