/*
 * Converts a ticket's GraphQL JSON into a TicketFragmentV3 and back, through Apollo Kotlin's
 * Adapter interface. TicketAdapter drives the work: it walks the ticket object key by key and
 * hands each nested object to one of the smaller adapters in this object. Ten of those twelve
 * nested adapters read only __typename, rewind the reader and let a fragment adapter defined
 * elsewhere parse the same object again. That rewind needs a buffered reader, so every use of them
 * here goes through obj(true). Required keys are checked only after the whole object is read, and
 * toJson writes every key back in RESPONSE_NAMES order.
 */
package app.fragments

import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.TicketValidity

/**
 * Holds one adapter per object type in a ticket response; each is a stateless singleton, so one
 * instance serves every parse and every write.
 */
object TicketFragmentV3Adapters {
    /**
     * Reads a basePrice object in two passes: __typename goes straight into BasePrice, then the
     * whole object, __typename included, is parsed again by
     * PriceBreakdownAdapters.PriceBreakdownAdapter.
     */
    object BasePriceAdapter : Adapter<TicketFragmentV3.BasePrice> {
        /**
         * Only __typename is matched here; every other key in the object is left for the fragment
         * adapter to read after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        /**
         * Expects a reader already inside the object, as obj() provides, because this method calls
         * neither beginObject nor endObject.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.BasePrice {
            var typenameAlias: String? = null
            // The loop ends as soon as selectName returns a value with no case; a repeated
            // __typename just overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves the buffered reader back to the start of this object so the fragment adapter
            // sees every key again; this only works because TicketAdapter wraps this adapter in
            // obj(true), which buffers the object first.
            reader.rewind()
            // The fragment's fields live in the same JSON object as __typename, not under a nested
            // key, which is why it reads from the rewound position instead of from a sub-object.
            val priceFragmentAlias = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
            // The check comes after the fragment parse, so an error inside PriceBreakdownAdapter
            // surfaces before a missing __typename does; missingField never returns, which lets
            // typenameAlias pass as a non-null String below.
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.BasePrice(typenameAlias, priceFragmentAlias)
        }

        /**
         * Writes into the object that obj() has already opened: __typename first, then the
         * fragment adapter adds its own keys to the same object, giving the flat shape fromJson
         * reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.BasePrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    /**
     * Reads one element of extraFields with the same two-pass pattern, handing the rewound object
     * to KeyValueAdapters.KeyValueAdapter.
     */
    object ExtraFieldAdapter : Adapter<TicketFragmentV3.ExtraField> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.ExtraField {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Inside list(), obj(true) buffers each element on its own, so this rewind returns to
            // the start of the current element, not to the start of the array.
            reader.rewind()
            val extraFieldFragmentAlias = KeyValueAdapters.KeyValueAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.ExtraField(typenameAlias, extraFieldFragmentAlias)
        }

        /**
         * The order matters only for readability of the output; the fragment adapter's keys follow
         * __typename in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.ExtraField) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            KeyValueAdapters.KeyValueAdapter.toJson(writer, customScalarAdapters, value.extraFieldFragment)
        }
    }

    /**
     * Reads the icon object; the fragment work is done by IconAdapters.IconAdapter, which is a
     * different adapter from this one despite the matching simple name.
     */
    object IconAdapter : Adapter<TicketFragmentV3.Icon> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.Icon {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // Qualified with IconAdapters because an unqualified IconAdapter here resolves to this
            // nested object and would call itself.
            val iconFragmentAlias = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.Icon(typenameAlias, iconFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.Icon) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The same qualification applies when writing; value.iconFragment holds what the
            // fragment adapter produced in fromJson.
            IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
        }
    }

    /**
     * Reads one element of passengers: __typename first, then
     * PassengerFragmentV2Adapters.PassengerCountAdapter rereads the buffered element.
     */
    object PassengerAdapter : Adapter<TicketFragmentV3.Passenger> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.Passenger {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each passenger element is buffered separately by obj(true) in TicketAdapter, so this
            // rewind stays within one passenger.
            reader.rewind()
            val passengerFragmentAlias = PassengerFragmentV2Adapters.PassengerCountAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.Passenger(typenameAlias, passengerFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.Passenger) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.passengerFragmentV2 back into the same object, after __typename.
            PassengerFragmentV2Adapters.PassengerCountAdapter.toJson(writer, customScalarAdapters, value.passengerFragmentV2)
        }
    }

    /**
     * Reads price the same way as basePrice, with the same PriceBreakdownAdapter, so both keys
     * share one fragment shape and differ only in the wrapper class built.
     */
    object PriceAdapter : Adapter<TicketFragmentV3.Price> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.Price {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val priceFragmentAlias = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.Price(typenameAlias, priceFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.priceWithVatPercentageFragment, the same field name BasePrice uses,
            // through the shared fragment adapter.
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }
    }

    /**
     * Parses its two keys itself and never rewinds, which is why TicketAdapter can pass it through
     * obj() without buffering.
     */
    object ReadableTicketTypeAdapter : Adapter<TicketFragmentV3.ReadableTicketType> {
        /**
         * Index 0 is description and index 1 is productName, matching the case numbers in
         * fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("description", "productName")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.ReadableTicketType {
            var descriptionAlias: String? = null
            var productNameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // description is read with NullableStringAdapter and never checked, so
                    // {"productName":"Single"} gives ReadableTicketType(null, "Single").
                    0 -> descriptionAlias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> productNameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // productName is the only required key here; an absent productName stops the parse
            // with the key named.
            if (productNameAlias == null) missingField(reader,"productName")
            return TicketFragmentV3.ReadableTicketType(descriptionAlias, productNameAlias)
        }

        /**
         * Both keys are always written, with description written as JSON null when the value has
         * none.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.ReadableTicketType) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("productName")
            StringAdapter.toJson(writer, customScalarAdapters, value.productName)
        }
    }

    /**
     * Reads the alroTix object: __typename is taken first, then
     * SubscriptionAdapters.SubscriptionAdapter rereads the buffered object.
     */
    object AlroTixAdapter : Adapter<TicketFragmentV3.AlroTix> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.AlroTix {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // TicketAdapter wraps this adapter in obj(true) before nullable(), so the object is
            // buffered and the rewind can reach its start.
            reader.rewind()
            val alroTixFragmentAlias = SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.AlroTix(typenameAlias, alroTixFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.AlroTix) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.alroTixFragment into the same object, after __typename.
            SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
        }
    }

    /**
     * Parses all four refund keys itself with no rewind, and each one is required.
     */
    object RefundableAdapter : Adapter<TicketFragmentV3.Refundable> {
        /**
         * Index order here is feeAmount 0, isRefundable 1, refundableAmount 2, restAmount 3.
         */
        val RESPONSE_NAMES: List<String> = listOf("feeAmount", "isRefundable", "refundableAmount", "restAmount")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.Refundable {
            var feeAmountAlias: Double? = null
            var isRefundableAlias: Boolean? = null
            var refundableAmountAlias: Double? = null
            var restAmountAlias: Double? = null
            // Key order in the JSON does not matter:
            // {"isRefundable":true,"feeAmount":10.0,"refundableAmount":90.0,"restAmount":0.0}
            // makes selectName return 1, 0, 2, 3, and every local ends up set.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> feeAmountAlias = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isRefundableAlias = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> refundableAmountAlias = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> restAmountAlias = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks run in this order and the first failure stops the parse, so an object
            // missing both feeAmount and restAmount reports feeAmount.
            if (feeAmountAlias == null) missingField(reader,"feeAmount")
            if (isRefundableAlias == null) missingField(reader,"isRefundable")
            if (refundableAmountAlias == null) missingField(reader,"refundableAmount")
            if (restAmountAlias == null) missingField(reader,"restAmount")
            return TicketFragmentV3.Refundable(feeAmountAlias, isRefundableAlias, refundableAmountAlias, restAmountAlias)
        }

        /**
         * Writes the four keys in RESPONSE_NAMES order; the amounts pass through as stored, with
         * nothing here relating one to another.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.Refundable) {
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
     * Reads one element of supplementaryTickets: __typename first, then
     * TicketAdapters.TicketAdapter rereads the buffered element.
     */
    object DrabeNexAdapter : Adapter<TicketFragmentV3.DrabeNex> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.DrabeNex {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // Qualified with TicketAdapters, so this calls that adapter and not the TicketAdapter
            // object below, which parses a full TicketFragmentV3.
            val drabeNexFragmentAlias = TicketAdapters.TicketAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.DrabeNex(typenameAlias, drabeNexFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.DrabeNex) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.drabeNexFragmentV3 through the same qualified adapter, keeping read and
            // write symmetric.
            TicketAdapters.TicketAdapter.toJson(writer, customScalarAdapters, value.drabeNexFragmentV3)
        }
    }

    /**
     * Top-level adapter for TicketFragmentV3: it reads all 39 keys in RESPONSE_NAMES into locals,
     * checks the required ones, then builds the fragment with positional arguments.
     */
    object TicketAdapter : Adapter<TicketFragmentV3> {
        /**
         * The index of each name is the case number in fromJson. For example, "ticketType" is 1,
         * "zoneTicketType" is 34 and "alroTix" is 38. Inserting a name shifts every later
         * index, so each later case must shift with it.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "ticketType", "orderId", "validAllZones", "zoneList", "basePrice", "expirationDate", "extraFields", "passengers", "tags", "price", "readableId", "readableTicketType", "refundable", "activationDate", "zoneFrom", "zoneTo", "completedActivationTimeChanges", "completedDeviceChanges", "extendsTicket", "extraDeviceChanges", "isActiveOnThisDevice", "excludedTransportModes", "isExpired", "lastDeviceChange", "lastTimeChange", "lastPossibleStartTime", "numberOfZones", "isReceiptAvailable", "remainingActivationTimeChanges", "remainingDeviceChanges", "state", "canBuyDrabeNex", "supplementaryTickets", "zoneTicketType", "canStartAlroTix", "showCopyTicketNumber", "icon", "alroTix")
        /**
         * Every local starts as null; after the loop, null means the key was absent or, for fields
         * read through a nullable adapter, that the JSON held null. That is why only the
         * non-nullable fields get a missingField check.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3 {
            var ticketIdAlias: String? = null
            // Holds "ticketType" (index 1), a String.
            var zoneTicketTypeFlag: String? = null
            var orderId: String? = null
            // Holds "validAllZones" (index 3).
            var ticketTypeFlag: Boolean? = null
            var zoneListAlias: List<TicketFragmentV3.ZoneList>? = null
            var basePriceAlias: TicketFragmentV3.BasePrice? = null
            var expirationDateAlias: OffsetDateTime? = null
            var extraFieldsAlias: List<TicketFragmentV3.ExtraField>? = null
            var passengersAlias: List<TicketFragmentV3.Passenger>? = null
            // Holds "tags" (index 9), a list of strings.
            var zoneTicketTypeAlias: List<String>? = null
            var priceAlias: TicketFragmentV3.Price? = null
            var readableIdAlias: String? = null
            var readableTicketTypeAlias: TicketFragmentV3.ReadableTicketType? = null
            // Holds "refundable" (index 13).
            var refundableFlag: TicketFragmentV3.Refundable? = null
            var activationDate: OffsetDateTime? = null
            var zoneFromAlias: TicketFragmentV3.ZoneFrom? = null
            // Holds "zoneTo" (index 16), which is nullable.
            var passengersFlag: TicketFragmentV3.ZoneTo? = null
            var completedActivationTimeChanges: Int? = null
            var completedDeviceChanges: Int? = null
            var extendsTicket: String? = null
            var extraDeviceChanges: Int? = null
            // Holds "isActiveOnThisDevice" (index 21).
            var canStartAlroTixAlias: Boolean? = null
            var excludedTransportModes: List<String>? = null
            var isExpired: Boolean? = null
            var lastDeviceChange: OffsetDateTime? = null
            var lastTimeChange: OffsetDateTime? = null
            var lastPossibleStartTime: OffsetDateTime? = null
            var numberOfZones: Int? = null
            var isReceiptAvailable: Boolean? = null
            var remainingActivationTimeChanges: Int? = null
            var remainingDeviceChanges: Int? = null
            var state: TicketValidity? = null
            var canBuyDrabeNex: Boolean? = null
            var supplementaryTicketsAlias: List<TicketFragmentV3.DrabeNex>? = null
            // Holds "zoneTicketType" (index 34).
            var orderIdAlias: String? = null
            // Holds "canStartAlroTix" (index 35), which is nullable.
            var canStartAlroTixFlag: Boolean? = null
            // Holds "showCopyTicketNumber" (index 36).
            var isExpiredAlias: Boolean? = null
            var iconAlias: TicketFragmentV3.Icon? = null
            // Holds "alroTix" (index 38), which is nullable.
            var refundableAlias: TicketFragmentV3.AlroTix? = null
            // Keys may arrive in any order; selectName maps each one to its index, so
            // "numberOfZones" gives 27, and the loop ends when it returns a value with no case.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> ticketIdAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> zoneTicketTypeFlag = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> ticketTypeFlag = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads the array and obj(true) buffers each element, which lets
                    // ZoneListItemAdapter rewind within that element.
                    4 -> zoneListAlias = ZoneListItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    5 -> basePriceAlias = BasePriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // Converted by whatever adapter customScalarAdapters holds for
                    // DateTimeISOType; the nullable() wrapper lets a JSON null stay null, and no
                    // check follows for this key.
                    6 -> expirationDateAlias = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    7 -> extraFieldsAlias = ExtraFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    8 -> passengersAlias = PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // tags is read as a list of non-null strings.
                    9 -> zoneTicketTypeAlias = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    10 -> priceAlias = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    11 -> readableIdAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    // readableTicketType and refundable use obj() without buffering because their
                    // adapters never rewind.
                    12 -> readableTicketTypeAlias = ReadableTicketTypeAdapter.obj().fromJson(reader, customScalarAdapters)
                    13 -> refundableFlag = RefundableAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Uses the same scalar adapter as expirationDate but without nullable(), and
                    // the check below makes the key required.
                    14 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
                    15 -> zoneFromAlias = ZoneFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // zoneTo is the only zone key wrapped in nullable(), so JSON null stores null
                    // without calling ZoneToAdapter.
                    16 -> passengersFlag = ZoneToAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    17 -> completedActivationTimeChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> completedDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    // extendsTicket is an optional string; an absent key and JSON null both leave
                    // it null.
                    19 -> extendsTicket = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    20 -> extraDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    21 -> canStartAlroTixAlias = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    22 -> excludedTransportModes = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    23 -> isExpired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    24 -> lastDeviceChange = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    25 -> lastTimeChange = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    26 -> lastPossibleStartTime = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    // numberOfZones is an Int and is required; no range is checked here, so zero
                    // or a negative count is accepted as read.
                    27 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
                    28 -> isReceiptAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    29 -> remainingActivationTimeChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    30 -> remainingDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    // state is read by RegionStringAdapter from app.api.adapters and stored as a
                    // TicketValidity.
                    31 -> state = RegionStringAdapter.fromJson(reader, customScalarAdapters)
                    32 -> canBuyDrabeNex = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Each supplementary ticket is buffered on its own so DrabeNexAdapter can
                    // rewind it.
                    33 -> supplementaryTicketsAlias = DrabeNexAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    34 -> orderIdAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    35 -> canStartAlroTixFlag = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    36 -> isExpiredAlias = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // icon must be an object; it is required by the check below.
                    37 -> iconAlias = IconAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // alroTix is buffered for the rewind and wrapped in nullable(), so an
                    // explicit null never reaches AlroTixAdapter.
                    38 -> refundableAlias = AlroTixAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checks follow RESPONSE_NAMES order and the first missing key stops the parse, so a
            // response without id or icon reports id. Eight keys are not checked: expirationDate,
            // zoneTo, extendsTicket, lastDeviceChange, lastTimeChange, lastPossibleStartTime,
            // canStartAlroTix and alroTix.
            if (ticketIdAlias == null) missingField(reader,"id")
            if (zoneTicketTypeFlag == null) missingField(reader,"ticketType")
            if (orderId == null) missingField(reader,"orderId")
            if (ticketTypeFlag == null) missingField(reader,"validAllZones")
            if (zoneListAlias == null) missingField(reader,"zoneList")
            if (basePriceAlias == null) missingField(reader,"basePrice")
            if (extraFieldsAlias == null) missingField(reader,"extraFields")
            if (passengersAlias == null) missingField(reader,"passengers")
            if (zoneTicketTypeAlias == null) missingField(reader,"tags")
            if (priceAlias == null) missingField(reader,"price")
            if (readableIdAlias == null) missingField(reader,"readableId")
            if (readableTicketTypeAlias == null) missingField(reader,"readableTicketType")
            if (refundableFlag == null) missingField(reader,"refundable")
            if (activationDate == null) missingField(reader,"activationDate")
            if (zoneFromAlias == null) missingField(reader,"zoneFrom")
            if (completedActivationTimeChanges == null) missingField(reader,"completedActivationTimeChanges")
            if (completedDeviceChanges == null) missingField(reader,"completedDeviceChanges")
            if (extraDeviceChanges == null) missingField(reader,"extraDeviceChanges")
            // canStartAlroTixAlias holds index 21, so the key reported when it is missing is
            // isActiveOnThisDevice.
            if (canStartAlroTixAlias == null) missingField(reader,"isActiveOnThisDevice")
            if (excludedTransportModes == null) missingField(reader,"excludedTransportModes")
            if (isExpired == null) missingField(reader,"isExpired")
            if (numberOfZones == null) missingField(reader,"numberOfZones")
            if (isReceiptAvailable == null) missingField(reader,"isReceiptAvailable")
            if (remainingActivationTimeChanges == null) missingField(reader,"remainingActivationTimeChanges")
            if (remainingDeviceChanges == null) missingField(reader,"remainingDeviceChanges")
            if (state == null) missingField(reader,"state")
            if (canBuyDrabeNex == null) missingField(reader,"canBuyDrabeNex")
            if (supplementaryTicketsAlias == null) missingField(reader,"supplementaryTickets")
            // orderIdAlias holds index 34, so the key reported is zoneTicketType.
            if (orderIdAlias == null) missingField(reader,"zoneTicketType")
            // isExpiredAlias holds index 36, so the key reported is showCopyTicketNumber.
            if (isExpiredAlias == null) missingField(reader,"showCopyTicketNumber")
            if (iconAlias == null) missingField(reader,"icon")
            // Arguments are positional and follow RESPONSE_NAMES order, from id at index 0 to
            // alroTix at index 38; the smart casts from the checks above let each required local
            // pass as non-null.
            return TicketFragmentV3(ticketIdAlias,
                zoneTicketTypeFlag,
                orderId,
                ticketTypeFlag,
                zoneListAlias,
                basePriceAlias,
                expirationDateAlias,
                extraFieldsAlias,
                passengersAlias,
                zoneTicketTypeAlias,
                priceAlias,
                readableIdAlias,
                readableTicketTypeAlias,
                refundableFlag,
                activationDate,
                zoneFromAlias,
                passengersFlag,
                completedActivationTimeChanges,
                completedDeviceChanges,
                extendsTicket,
                extraDeviceChanges,
                canStartAlroTixAlias,
                excludedTransportModes,
                isExpired,
                lastDeviceChange,
                lastTimeChange,
                lastPossibleStartTime,
                numberOfZones,
                isReceiptAvailable,
                remainingActivationTimeChanges,
                remainingDeviceChanges,
                state,
                canBuyDrabeNex,
                supplementaryTicketsAlias,
                orderIdAlias,
                canStartAlroTixFlag,
                isExpiredAlias,
                iconAlias,
                refundableAlias)
        }

        /**
         * Writes all 39 keys, nulls included, in RESPONSE_NAMES order, inside an object the caller
         * has already opened; nested objects go through the same obj(true) and obj() wrappers that
         * fromJson uses.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("ticketType")
            StringAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("zoneList")
            // Each zone element is written inside its own object by obj(true), with
            // ZoneListItemAdapter filling in __typename and the fragment keys.
            ZoneListItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("basePrice")
            BasePriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.basePrice)
            writer.name("expirationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
            writer.name("extraFields")
            ExtraFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.extraFields)
            writer.name("passengers")
            PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
            writer.name("tags")
            NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
            writer.name("price")
            PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
            writer.name("readableId")
            StringAdapter.toJson(writer, customScalarAdapters, value.readableId)
            writer.name("readableTicketType")
            ReadableTicketTypeAdapter.obj().toJson(writer, customScalarAdapters, value.readableTicketType)
            writer.name("refundable")
            RefundableAdapter.obj().toJson(writer, customScalarAdapters, value.refundable)
            writer.name("activationDate")
            // Written without nullable(), matching the required read of activationDate.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.activationDate)
            writer.name("zoneFrom")
            ZoneFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneFrom)
            writer.name("zoneTo")
            // The nullable() wrapper writes JSON null for a missing zoneTo without calling
            // ZoneToAdapter.
            ZoneToAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.zoneTo)
            writer.name("completedActivationTimeChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.completedActivationTimeChanges)
            writer.name("completedDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.completedDeviceChanges)
            writer.name("extendsTicket")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.extendsTicket)
            writer.name("extraDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.extraDeviceChanges)
            writer.name("isActiveOnThisDevice")
            // "isActiveOnThisDevice" matches index 21 in fromJson.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveOnThisDevice)
            writer.name("excludedTransportModes")
            NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.excludedTransportModes)
            writer.name("isExpired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpired)
            writer.name("lastDeviceChange")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastDeviceChange)
            writer.name("lastTimeChange")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastTimeChange)
            writer.name("lastPossibleStartTime")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastPossibleStartTime)
            writer.name("numberOfZones")
            IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
            writer.name("isReceiptAvailable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isReceiptAvailable)
            writer.name("remainingActivationTimeChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.remainingActivationTimeChanges)
            writer.name("remainingDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.remainingDeviceChanges)
            writer.name("state")
            // state is written back through the same RegionStringAdapter that read it.
            RegionStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("canBuyDrabeNex")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.canBuyDrabeNex)
            writer.name("supplementaryTickets")
            // Each supplementary ticket is written through DrabeNexAdapter inside its own object.
            DrabeNexAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.supplementaryTickets)
            writer.name("zoneTicketType")
            // value.zoneTicketType is the field fromJson filled from orderIdAlias.
            StringAdapter.toJson(writer, customScalarAdapters, value.zoneTicketType)
            writer.name("canStartAlroTix")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canStartAlroTix)
            writer.name("showCopyTicketNumber")
            // value.showCopyTicketNumber is the field fromJson filled from isExpiredAlias.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.showCopyTicketNumber)
            writer.name("icon")
            IconAdapter.obj(true).toJson(writer, customScalarAdapters, value.icon)
            writer.name("alroTix")
            // The nullable() wrapper writes null without calling AlroTixAdapter.
            AlroTixAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alroTix)
        }
    }

    /**
     * Reads zoneFrom through NamedEntityAdapters.NamedEntityAdapter after taking __typename;
     * ZoneListItemAdapter and ZoneToAdapter have the same body and differ only in the class they
     * build, so a change to zone parsing has to be made in all three.
     */
    object ZoneFromAdapter : Adapter<TicketFragmentV3.ZoneFrom> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.ZoneFrom {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // TicketAdapter passes zoneFrom through obj(true), so the object is buffered and this
            // rewind returns to its first key.
            reader.rewind()
            val zoneFragmentAlias = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.ZoneFrom(typenameAlias, zoneFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.ZoneFrom) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.zoneFragmentV2 into the same object, after __typename.
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    /**
     * Reads one element of zoneList; list() calls this adapter once per array element.
     */
    object ZoneListItemAdapter : Adapter<TicketFragmentV3.ZoneList> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.ZoneList {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds only the current element, because obj(true) inside list() buffers each zone
            // separately.
            reader.rewind()
            val zoneFragmentAlias = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.ZoneList(typenameAlias, zoneFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.ZoneList) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }

    /**
     * Reads zoneTo, which nullable() in TicketAdapter screens first, so this adapter only ever
     * sees an object.
     */
    object ZoneToAdapter : Adapter<TicketFragmentV3.ZoneTo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketFragmentV3.ZoneTo {
            var typenameAlias: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typenameAlias = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind relies on the obj(true) wrapper that TicketAdapter puts around this
            // adapter.
            reader.rewind()
            val zoneFragmentAlias = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (typenameAlias == null) missingField(reader,"__typename")
            return TicketFragmentV3.ZoneTo(typenameAlias, zoneFragmentAlias)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketFragmentV3.ZoneTo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes value.zoneFragmentV2 after __typename, the same shape ZoneFromAdapter writes.
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }
    }
}
