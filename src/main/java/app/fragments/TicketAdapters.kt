/*
 * Converts ticket JSON into a DrabeNexFragmentV3 value and back, using Apollo Adapter objects
 * nested in TicketAdapters. TicketAdapter drives the read. It matches each key against its
 * RESPONSE_NAMES and hands nested objects and arrays to the smaller adapters through obj(), list()
 * and nullable(). Only after the object's keys run out does it check that every required field
 * arrived. The wrappers for Icon, ExtraField, Price, BasePrice, Passenger and the three zone types
 * read __typename, rewind the reader, and let an adapter from another Adapters object read the
 * same object again. FeeAdapter and ProductInfoAdapter read plain fields in one pass.
 */
package app.fragments

import app.api.adapters.RegionStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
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
 * Adapters that map JSON to DrabeNexFragmentV3 and its nested types, and back. Each
 * nested adapter reads one object whose fields are already open; the obj() wrapper at the call
 * site handles the object's begin and end.
 */
object TicketAdapters {
    /**
     * Reads an Icon in two passes over one buffered object. The first pass picks out only
     * __typename. After rewind(), IconAdapters.IconAdapter reads the whole object again, and its
     * result becomes iconFragment.
     */
    object IconAdapter : Adapter<DrabeNexFragmentV3.Icon> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.Icon {
            var __typename: String? = null
            // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no
            // keys left. That result falls to else and ends the loop, so with a single name the
            // only branch that does work is 0.
            while (true) {
                when (reader.selectName(IconAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind() moves the reader back to this object's first key. It works only because
            // TicketAdapter wraps this adapter with obj(true), which buffers the object first.
            // Without it, the fragment adapter would start after the loop had consumed every key
            // and would see an empty object.
            reader.rewind()
            val iconFragment = IconAdapters.IconAdapter.fromJson(reader, customScalarAdapters)
            // The __typename check runs after the fragment read, so bad fragment data throws
            // before an absent __typename is reported. missingField never returns, which lets
            // __typename pass as non-null below.
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.Icon(__typename, iconFragment)
        }

        /**
         * __typename is written first, and then the fragment adapter adds its own keys to the same
         * open object, so the output is one flat object rather than a nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.Icon) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            IconAdapters.IconAdapter.toJson(writer, customScalarAdapters, value.iconFragment)
        }

        /**
         * Index 0 of this list is the when branch that fills __typename, so the list and the
         * branches must stay in step.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Uses the same two-pass read as IconAdapter, but the replayed object goes to
     * KeyValueAdapters.KeyValueAdapter and is stored as extraFieldFragment. TicketAdapter reads an
     * array of these, buffering and rewinding each element on its own.
     */
    object ExtraFieldAdapter : Adapter<DrabeNexFragmentV3.ExtraField> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.ExtraField {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(ExtraFieldAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Replays this element from its first key so that KeyValueAdapter sees every field,
            // __typename included.
            reader.rewind()
            val extraFieldFragment = KeyValueAdapters.KeyValueAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.ExtraField(__typename, extraFieldFragment)
        }

        /**
         * Writes __typename and then the KeyValueAdapter keys into the one object that the
         * obj(true) wrapper opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.ExtraField) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            KeyValueAdapters.KeyValueAdapter.toJson(writer, customScalarAdapters, value.extraFieldFragment)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Builds a Refundable from four required scalars in a single pass without rewind(). That is
     * why TicketAdapter wraps it with plain obj() and does not buffer it.
     */
    object FeeAdapter : Adapter<DrabeNexFragmentV3.Refundable> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.Refundable {
            var feeAmount: Double? = null
            var isRefundable: Boolean? = null
            var refundableAmount: Double? = null
            var restAmount: Double? = null
            // Keys may arrive in any order, and each selectName index picks the variable to fill.
            // A repeated key overwrites the earlier value: feeAmount, then restAmount, then
            // feeAmount again keeps the second feeAmount.
            while (true) {
                when (reader.selectName(FeeAdapter.RESPONSE_NAMES)) {
                    0 -> feeAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isRefundable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> refundableAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> restAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All four values are required, and the first null in this order throws. An object
            // lacking both isRefundable and restAmount therefore reports isRefundable. A JSON null
            // fails inside DoubleAdapter or BooleanAdapter, because neither is wrapped with
            // nullable().
            if (feeAmount == null) missingField(reader, "feeAmount")
            if (isRefundable == null) missingField(reader, "isRefundable")
            if (refundableAmount == null) missingField(reader, "refundableAmount")
            if (restAmount == null) missingField(reader, "restAmount")
            return DrabeNexFragmentV3.Refundable(feeAmount, isRefundable, refundableAmount, restAmount)
        }

        /**
         * Writes the four keys in RESPONSE_NAMES order, so reading the output back with fromJson
         * finds every required key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.Refundable) {
            writer.name("feeAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.feeAmount)
            writer.name("isRefundable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isRefundable)
            writer.name("refundableAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.refundableAmount)
            writer.name("restAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.restAmount)
        }

        /**
         * Position gives the branch index: 0 is feeAmount, 1 isRefundable, 2 refundableAmount and
         * 3 restAmount.
         */
        val RESPONSE_NAMES = listOf("feeAmount", "isRefundable", "refundableAmount", "restAmount")
    }

    /**
     * Uses the same two-pass read as IconAdapter, with
     * PriceBreakdownAdapters.PriceBreakdownAdapter reading the replayed object. BasePriceAdapter
     * uses the same body adapter, so price and basePrice share one format.
     */
    object PriceAdapter : Adapter<DrabeNexFragmentV3.Price> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.Price {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(PriceAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Like the other rewinds, this depends on TicketAdapter calling PriceAdapter through
            // obj(true).
            reader.rewind()
            val priceBreakdown = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.Price(__typename, priceBreakdown)
        }

        /**
         * The breakdown keys follow __typename in the same object, mirroring how fromJson read
         * them from one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.Price) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Reads readableTicketType in one pass. productName is required, while description may be
     * absent or JSON null and then stays null.
     */
    object ProductInfoAdapter : Adapter<DrabeNexFragmentV3.ReadableTicketType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.ReadableTicketType {
            var description: String? = null
            var productName: String? = null
            while (true) {
                when (reader.selectName(ProductInfoAdapter.RESPONSE_NAMES)) {
                    // NullableStringAdapter turns a JSON null into null, whereas StringAdapter on
                    // productName would fail on it.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> productName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // description has no check, so {"productName":"X"} gives ReadableTicketType(null,
            // "X").
            if (productName == null) missingField(reader, "productName")
            return DrabeNexFragmentV3.ReadableTicketType(description, productName)
        }

        /**
         * description is always written, as an explicit null when it has no value, so the output
         * always carries both keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.ReadableTicketType) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("productName")
            StringAdapter.toJson(writer, customScalarAdapters, value.productName)
        }

        val RESPONSE_NAMES = listOf("description", "productName")
    }

    /**
     * Uses a two-pass read whose replayed object goes to NamedEntityAdapters.NamedEntityAdapter.
     * ZoneFromAdapter and ZoneListAdapter run the same steps and differ only in the wrapper type
     * they build.
     */
    object ZoneToAdapter : Adapter<DrabeNexFragmentV3.ZoneTo> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.ZoneTo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(ZoneToAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Replays the zone object so that NamedEntityAdapter reads it from the start.
            reader.rewind()
            val namedEntityFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.ZoneTo(__typename, namedEntityFragmentV2)
        }

        /**
         * TicketAdapter wraps this call in nullable(), so a null zoneTo is written as JSON null
         * and never reaches this method.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.ZoneTo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Reads exactly like PriceAdapter but builds BasePrice instead of Price, so the two keys keep
     * separate Kotlin types.
     */
    object BasePriceAdapter : Adapter<DrabeNexFragmentV3.BasePrice> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.BasePrice {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(BasePriceAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind relies on BasePriceAdapter.obj(true) in TicketAdapter. Calling this
            // adapter through unbuffered obj() would leave no buffered copy to go back to.
            reader.rewind()
            val priceBreakdown = PriceBreakdownAdapters.PriceBreakdownAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.BasePrice(__typename, priceBreakdown)
        }

        /**
         * Writes the same breakdown layout as PriceAdapter.toJson, behind __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.BasePrice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PriceBreakdownAdapters.PriceBreakdownAdapter.toJson(writer, customScalarAdapters, value.priceWithVatPercentageFragment)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Uses a two-pass read that delegates to PassengerFragmentV2Adapters.PassengerCountAdapter.
     * Every element of the passengers array passes through here once.
     */
    object PassengerAdapter : Adapter<DrabeNexFragmentV3.Passenger> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.Passenger {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(PassengerAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each passenger element is buffered on its own by obj(true) inside list(), so this
            // rewind replays just that element.
            reader.rewind()
            val passengerFragmentV2 = PassengerFragmentV2Adapters.PassengerCountAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.Passenger(__typename, passengerFragmentV2)
        }

        /**
         * Writes the passenger keys next to __typename within the element's single object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.Passenger) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PassengerFragmentV2Adapters.PassengerCountAdapter.toJson(writer, customScalarAdapters, value.passengerFragmentV2)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Matches ZoneToAdapter apart from its result type. In TicketAdapter, zoneFrom is required
     * while zoneTo may be null.
     */
    object ZoneFromAdapter : Adapter<DrabeNexFragmentV3.ZoneFrom> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.ZoneFrom {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(ZoneFromAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same replay as ZoneToAdapter: NamedEntityAdapter reads the buffered object from its
            // first key.
            reader.rewind()
            val namedEntityFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.ZoneFrom(__typename, namedEntityFragmentV2)
        }

        /**
         * Writes zoneFragmentV2 after __typename, the same layout ZoneToAdapter writes.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.ZoneFrom) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * Reads one element of the zoneList array. TicketAdapter applies list() over obj(true), so
     * each element is buffered and rewound separately.
     */
    object ZoneListAdapter : Adapter<DrabeNexFragmentV3.ZoneList> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3.ZoneList {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(ZoneListAdapter.RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind stays inside the current array element, because each element has its own
            // buffer.
            reader.rewind()
            val namedEntityFragmentV2 = NamedEntityAdapters.NamedEntityAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) missingField(reader, "__typename")
            return DrabeNexFragmentV3.ZoneList(__typename, namedEntityFragmentV2)
        }

        /**
         * Writing needs no rewind, because __typename and the fragment keys are emitted in
         * sequence.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3.ZoneList) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            NamedEntityAdapters.NamedEntityAdapter.toJson(writer, customScalarAdapters, value.zoneFragmentV2)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    /**
     * The top-level adapter for DrabeNexFragmentV3, reading 35 keys. Several JSON names differ
     * from the local names, for example id goes into ticketId and validAllZones into
     * _isValidAllZones. Error messages and writer.name calls use the JSON names.
     */
    object TicketAdapter : Adapter<DrabeNexFragmentV3> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrabeNexFragmentV3 {
            // Every variable starts null to mark a key not yet seen. The checks after the loop
            // turn that into an error for the 29 required keys and leave it alone for the six
            // optional ones: expirationDate, zoneTo, extendsTicket, lastPossibleStartTime,
            // lastDeviceChange and lastTimeChange.
            var ticketId: String? = null
            var ticketTypeValue: String? = null
            var orderId: String? = null
            var _isValidAllZones: Boolean? = null
            var zoneListValue: List<DrabeNexFragmentV3.ZoneList>? = null
            var basePrice: DrabeNexFragmentV3.BasePrice? = null
            var expirationDate: OffsetDateTime? = null
            var extraFields: List<DrabeNexFragmentV3.ExtraField>? = null
            var passengers: List<DrabeNexFragmentV3.Passenger>? = null
            var tags: List<String>? = null
            var price: DrabeNexFragmentV3.Price? = null
            var readableId: String? = null
            var readableTicketType: DrabeNexFragmentV3.ReadableTicketType? = null
            var refundable: DrabeNexFragmentV3.Refundable? = null
            var activationDate: OffsetDateTime? = null
            var zoneFromValue: DrabeNexFragmentV3.ZoneFrom? = null
            var zoneToValue: DrabeNexFragmentV3.ZoneTo? = null
            var completedActivationTimeChanges: Int? = null
            var completedDeviceChanges: Int? = null
            var extendsTicket: String? = null
            var lastPossibleStartTime: OffsetDateTime? = null
            var extraDeviceChanges: Int? = null
            var _isActiveOnThisDevice: Boolean? = null
            var _isExpired: Boolean? = null
            var excludedTransportModes: List<String>? = null
            var _isReceiptAvailable: Boolean? = null
            var lastDeviceChange: OffsetDateTime? = null
            var lastTimeChange: OffsetDateTime? = null
            var numberOfZones: Int? = null
            var remainingActivationTimeChanges: Int? = null
            var remainingDeviceChanges: Int? = null
            var state: TicketValidity? = null
            var _isShowCopyTicketNumber: Boolean? = null
            var zoneTicketTypeValue: String? = null
            var icon: DrabeNexFragmentV3.Icon? = null
            // Keys may come in any order. selectName maps each listed key to its index, so a key
            // "numberOfZones" returns 28 and fills numberOfZones. Unlisted keys are skipped.
            while (true) {
                when (reader.selectName(TicketAdapter.RESPONSE_NAMES)) {
                    0 -> ticketId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ticketTypeValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _isValidAllZones = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies the buffered object adapter to every
                    // element. An empty array gives an empty list, which passes the null check
                    // later.
                    4 -> zoneListValue = ZoneListAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    5 -> basePrice = BasePriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null become null here. activationDate at index 14
                    // uses the same custom scalar lookup without nullable() and is required.
                    6 -> expirationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    7 -> extraFields = ExtraFieldAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    8 -> passengers = PassengerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // tags and excludedTransportModes are arrays of non-null strings, and the
                    // array itself must be present.
                    9 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    10 -> price = PriceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    11 -> readableId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // ProductInfoAdapter and FeeAdapter read in a single pass without rewind(), so
                    // they are wrapped with obj() and not buffered.
                    12 -> readableTicketType = ProductInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    13 -> refundable = FeeAdapter.obj().fromJson(reader, customScalarAdapters)
                    14 -> activationDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).fromJson(reader, customScalarAdapters)
                    15 -> zoneFromValue = ZoneFromAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // zoneTo is the only object field wrapped in nullable(). Both {"zoneTo": null}
                    // and a missing zoneTo leave zoneToValue null.
                    16 -> zoneToValue = ZoneToAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    17 -> completedActivationTimeChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> completedDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    // extendsTicket accepts JSON null and has no check after the loop, so it may
                    // stay null.
                    19 -> extendsTicket = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    20 -> lastPossibleStartTime = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    21 -> extraDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    22 -> _isActiveOnThisDevice = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    23 -> _isExpired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    24 -> excludedTransportModes = StringAdapter.list().fromJson(reader, customScalarAdapters)
                    25 -> _isReceiptAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    26 -> lastDeviceChange = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    27 -> lastTimeChange = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().fromJson(reader, customScalarAdapters)
                    28 -> numberOfZones = IntAdapter.fromJson(reader, customScalarAdapters)
                    29 -> remainingActivationTimeChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    30 -> remainingDeviceChanges = IntAdapter.fromJson(reader, customScalarAdapters)
                    // state is read into TicketValidity through RegionStringAdapter, and toJson
                    // writes it back through the same adapter, which keeps the round trip
                    // consistent.
                    31 -> state = RegionStringAdapter.fromJson(reader, customScalarAdapters)
                    32 -> _isShowCopyTicketNumber = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    33 -> zoneTicketTypeValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    // icon is required and buffered like the other two-pass wrappers.
                    34 -> icon = IconAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The checks follow RESPONSE_NAMES order with the optional keys left out, and the
            // first absent key throws under its JSON name: a response without id fails with "id".
            // Because missingField never returns, the compiler treats every checked variable as
            // non-null in the constructor call.
            if (ticketId == null) missingField(reader, "id")
            if (ticketTypeValue == null) missingField(reader, "ticketType")
            if (orderId == null) missingField(reader, "orderId")
            if (_isValidAllZones == null) missingField(reader, "validAllZones")
            if (zoneListValue == null) missingField(reader, "zoneList")
            if (basePrice == null) missingField(reader, "basePrice")
            if (extraFields == null) missingField(reader, "extraFields")
            if (passengers == null) missingField(reader, "passengers")
            if (tags == null) missingField(reader, "tags")
            if (price == null) missingField(reader, "price")
            if (readableId == null) missingField(reader, "readableId")
            if (readableTicketType == null) missingField(reader, "readableTicketType")
            if (refundable == null) missingField(reader, "refundable")
            if (activationDate == null) missingField(reader, "activationDate")
            if (zoneFromValue == null) missingField(reader, "zoneFrom")
            if (completedActivationTimeChanges == null) missingField(reader, "completedActivationTimeChanges")
            if (completedDeviceChanges == null) missingField(reader, "completedDeviceChanges")
            if (extraDeviceChanges == null) missingField(reader, "extraDeviceChanges")
            if (_isActiveOnThisDevice == null) missingField(reader, "isActiveOnThisDevice")
            if (_isExpired == null) missingField(reader, "isExpired")
            if (excludedTransportModes == null) missingField(reader, "excludedTransportModes")
            if (_isReceiptAvailable == null) missingField(reader, "isReceiptAvailable")
            if (numberOfZones == null) missingField(reader, "numberOfZones")
            if (remainingActivationTimeChanges == null) missingField(reader, "remainingActivationTimeChanges")
            if (remainingDeviceChanges == null) missingField(reader, "remainingDeviceChanges")
            if (state == null) missingField(reader, "state")
            if (_isShowCopyTicketNumber == null) missingField(reader, "showCopyTicketNumber")
            if (zoneTicketTypeValue == null) missingField(reader, "zoneTicketType")
            if (icon == null) missingField(reader, "icon")
            // The arguments are positional, so their order must match the DrabeNexFragmentV3
            // constructor. The six optional values pass through as null.
            return DrabeNexFragmentV3(ticketId, ticketTypeValue, orderId, _isValidAllZones, zoneListValue, basePrice,
                expirationDate, extraFields, passengers, tags, price, readableId, readableTicketType,
                refundable, activationDate, zoneFromValue, zoneToValue, completedActivationTimeChanges, completedDeviceChanges,
                extendsTicket, lastPossibleStartTime, extraDeviceChanges, _isActiveOnThisDevice, _isExpired, excludedTransportModes, _isReceiptAvailable,
                lastDeviceChange, lastTimeChange, numberOfZones, remainingActivationTimeChanges, remainingDeviceChanges, state, _isShowCopyTicketNumber, zoneTicketTypeValue, icon)
        }

        /**
         * Writes all 35 keys in RESPONSE_NAMES order, including the optional ones, which become
         * JSON null when they have no value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrabeNexFragmentV3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("ticketType")
            StringAdapter.toJson(writer, customScalarAdapters, value.ticketType)
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("validAllZones")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.validAllZones)
            writer.name("zoneList")
            // Nested values use the same obj(true) and list() wrappers as the read path, so each
            // nested object gets its own begin and end around the keys its adapter writes.
            ZoneListAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.zoneList)
            writer.name("basePrice")
            BasePriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.basePrice)
            writer.name("expirationDate")
            // Dates are written through the same custom scalar lookup, so their output format
            // depends on the adapter registered for DateTimeISOType.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.expirationDate)
            writer.name("extraFields")
            ExtraFieldAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.extraFields)
            writer.name("passengers")
            PassengerAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.passengers)
            writer.name("tags")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
            writer.name("price")
            PriceAdapter.obj(true).toJson(writer, customScalarAdapters, value.price)
            writer.name("readableId")
            StringAdapter.toJson(writer, customScalarAdapters, value.readableId)
            writer.name("readableTicketType")
            ProductInfoAdapter.obj().toJson(writer, customScalarAdapters, value.readableTicketType)
            writer.name("refundable")
            FeeAdapter.obj().toJson(writer, customScalarAdapters, value.refundable)
            writer.name("activationDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).toJson(writer, customScalarAdapters, value.activationDate)
            writer.name("zoneFrom")
            ZoneFromAdapter.obj(true).toJson(writer, customScalarAdapters, value.zoneFrom)
            writer.name("zoneTo")
            // nullable() writes a JSON null for an absent zoneTo instead of calling ZoneToAdapter.
            ZoneToAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.zoneTo)
            writer.name("completedActivationTimeChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.completedActivationTimeChanges)
            writer.name("completedDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.completedDeviceChanges)
            writer.name("extendsTicket")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.extendsTicket)
            writer.name("lastPossibleStartTime")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastPossibleStartTime)
            writer.name("extraDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.extraDeviceChanges)
            writer.name("isActiveOnThisDevice")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActiveOnThisDevice)
            writer.name("isExpired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpired)
            writer.name("excludedTransportModes")
            StringAdapter.list().toJson(writer, customScalarAdapters, value.excludedTransportModes)
            writer.name("isReceiptAvailable")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isReceiptAvailable)
            writer.name("lastDeviceChange")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastDeviceChange)
            writer.name("lastTimeChange")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type).nullable().toJson(writer, customScalarAdapters, value.lastTimeChange)
            writer.name("numberOfZones")
            IntAdapter.toJson(writer, customScalarAdapters, value.numberOfZones)
            writer.name("remainingActivationTimeChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.remainingActivationTimeChanges)
            writer.name("remainingDeviceChanges")
            IntAdapter.toJson(writer, customScalarAdapters, value.remainingDeviceChanges)
            writer.name("state")
            // The same adapter that parsed state in fromJson writes it here.
            RegionStringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("showCopyTicketNumber")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.showCopyTicketNumber)
            writer.name("zoneTicketType")
            StringAdapter.toJson(writer, customScalarAdapters, value.zoneTicketType)
            writer.name("icon")
            IconAdapter.obj(true).toJson(writer, customScalarAdapters, value.icon)
        }

        /**
         * A name's position in this list is the index that the when in fromJson dispatches on.
         * Inserting a name shifts every later branch: a new name at position 5 would send
         * basePrice's JSON into the expirationDate branch.
         */
        val RESPONSE_NAMES = listOf("id", "ticketType", "orderId", "validAllZones", "zoneList", "basePrice",
            "expirationDate", "extraFields", "passengers", "tags", "price", "readableId", "readableTicketType", "refundable",
            "activationDate", "zoneFrom", "zoneTo", "completedActivationTimeChanges", "completedDeviceChanges", "extendsTicket",
            "lastPossibleStartTime", "extraDeviceChanges", "isActiveOnThisDevice", "isExpired", "excludedTransportModes", "isReceiptAvailable", "lastDeviceChange",
            "lastTimeChange", "numberOfZones", "remainingActivationTimeChanges", "remainingDeviceChanges", "state", "showCopyTicketNumber", "zoneTicketType",
            "icon")
    }

}
