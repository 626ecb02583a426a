/*
 * Maps a rental record and its nested station, price and discount objects between JSON and
 * PelbeTecRentalV3Fragment. RideAdapter reads top-level fields into local variables and delegates
 * nested objects to StartStationAdapter and PriceAdapter through obj(), which opens and closes
 * each nested JSON object; PriceAdapter in turn reads a discount array through DiscountAdapter.
 * Every fromJson collects values first, then checks required fields and throws through
 * missingField on the first one absent, so a missing required field fails the whole read. Each
 * toJson writes every field, nulls included, and the outermost adapter leaves opening its own
 * object to its caller.
 */
package app.fragments

import app.api.adapters.LocationTypeEnumAdapter
import app.api.adapters.TicketTypeEnumAdapter
import app.api.adapters.Vendor2Adapter
import app.api.adapters.VehicleTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.VehicleType
import no.calvadex.lib.api.operations.type.Vendor2

object RideAdapters {
    object RideAdapter : Adapter<PelbeTecRentalV3Fragment> {
        /**
         * Each entry's index is the branch number in the when below. Inserting or reordering a
         * name without renumbering the branches would store values in the wrong variables.
         */
        val fieldNames: List<String> = listOf("endedAt", "id", "overtimeAt", "reservedAmount", "startedAt", "status", "startStation", "supplier", "vehicleType", "paymentStatus", "totalPrice")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PelbeTecRentalV3Fragment {
            // Every field starts null, so for optional fields such as endedAt, overtimeAt and
            // reservedAmount a missing key and an explicit JSON null end up the same.
            var endedAt: OffsetDateTime? = null
            var id: String? = null
            var overtimeAt: OffsetDateTime? = null
            var reservedAmount: Double? = null
            var startedAt: OffsetDateTime? = null
            var status: RentalStatus? = null
            var startStation: PelbeTecRentalV3Fragment.StartStation? = null
            var supplier: Vendor2? = null
            var vehicleType: VehicleType? = null
            var paymentStatus: RentalPaymentStatus2? = null
            var totalPrice: PelbeTecRentalV3Fragment.TotalPrice? = null
            // A repeated key overwrites the earlier value, and any selectName result outside 0..10
            // ends the loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // The DateTime adapter is looked up from customScalarAdapters on each call, so
                    // the conversion to OffsetDateTime is whatever adapter was registered for
                    // DateTimeScalar.type. nullable() returns null for a JSON null without calling
                    // it.
                    0 -> endedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> overtimeAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // A nullable adapter is used here, so reservedAmount may be null or absent
                    // without failing the read.
                    3 -> reservedAmount = NullableDoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    4 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    5 -> status = LocationTypeEnumAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // obj() consumes the braces of the nested object, while StartStationAdapter
                    // reads only the fields inside. There is no nullable() wrapper, so the object
                    // itself must be present.
                    6 -> startStation = StartStationAdapter.obj().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    7 -> supplier = Vendor2Adapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    8 -> vehicleType = VehicleTypeAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    9 -> paymentStatus = TicketTypeEnumAdapter.nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // nullable() wraps obj(), so a JSON null is taken as null before any object is
                    // opened; totalPrice may also be left out entirely.
                    10 -> totalPrice = PriceAdapter.obj().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            // Required fields are checked after the loop because keys may arrive in any order. The
            // checks run in sequence and the first missing field throws, so if both id and status
            // are absent, the exception names id.
            if (id == null) {
                missingField(reader, "id")
            }
            if (status == null) {
                missingField(reader, "status")
            }
            if (startStation == null) {
                missingField(reader, "startStation")
            }
            if (supplier == null) {
                missingField(reader, "supplier")
            }
            if (vehicleType == null) {
                missingField(reader, "vehicleType")
            }
            // By this point the five required values are known to be non-null, because
            // missingField never returns normally.
            return PelbeTecRentalV3Fragment(endedAt, id, overtimeAt, reservedAmount,
                startedAt, status, startStation, supplier, vehicleType, paymentStatus,
                totalPrice)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PelbeTecRentalV3Fragment
        ) {
            // Every field is written, with absent values as JSON null, in the same order as
            // fieldNames.
            writer.name("endedAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(
                writer,
                customScalarAdapters,
                value.endedAt
            )
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("overtimeAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(
                writer,
                customScalarAdapters,
                value.overtimeAt
            )
            writer.name("reservedAmount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservedAmount)
            writer.name("startedAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(
                writer,
                customScalarAdapters,
                value.startedAt
            )
            writer.name("status")
            LocationTypeEnumAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("startStation")
            // Written through obj() without nullable(), matching the required startStation check
            // in fromJson.
            StartStationAdapter.obj().toJson(
                writer,
                customScalarAdapters,
                value.startStation
            )
            writer.name("supplier")
            Vendor2Adapter.toJson(writer, customScalarAdapters,
                value.supplier)
            writer.name("vehicleType")
            VehicleTypeAdapter.toJson(writer, customScalarAdapters,
                value.vehicleType)
            writer.name("paymentStatus")
            TicketTypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.paymentStatus)
            writer.name("totalPrice")
            // A null totalPrice is written as JSON null rather than leaving the key out.
            PriceAdapter.obj().nullable().toJson(
                writer,
                customScalarAdapters,
                value.totalPrice
            )
        }
    }

    /**
     * Reads one discount object. type, amount and description are required, while percentage may
     * be absent or null. For example, an object with only type and amount throws for description.
     */
    object DiscountAdapter : Adapter<PelbeTecRentalV3Fragment.Discount> {
        val fieldNames: List<String> = listOf("type", "percentage", "amount", "description")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PelbeTecRentalV3Fragment.Discount {
            var type: String? = null
            var percentage: Double? = null
            var amount: Double? = null
            var description: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> percentage = NullableDoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    2 -> amount = DoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checked in the order type, amount, description, so the first of these that is absent
            // determines which name the exception reports.
            if (type == null) {
                missingField(reader, "type")
            }
            if (amount == null) {
                missingField(reader, "amount")
            }
            if (description == null) {
                missingField(reader, "description")
            }
            return PelbeTecRentalV3Fragment.Discount(type, percentage, amount, description)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PelbeTecRentalV3Fragment.Discount
        ) {
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("percentage")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Reads a start station, where id is required and lockNumber may be absent or null.
     */
    object StartStationAdapter : Adapter<PelbeTecRentalV3Fragment.StartStation> {
        val fieldNames: List<String> = listOf("id", "lockNumber")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PelbeTecRentalV3Fragment.StartStation {
            var id: String? = null
            var lockNumber: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lockNumber = NullableStringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            if (id == null) {
                missingField(reader, "id")
            }
            return PelbeTecRentalV3Fragment.StartStation(id, lockNumber)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PelbeTecRentalV3Fragment.StartStation
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("lockNumber")
            // A missing lockNumber is written as JSON null, so the key is present in the output
            // either way.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lockNumber)
        }
    }

    /**
     * Reads the price block. grossAmount, vatAmount and vatPercentage are required, while
     * grossAmountBeforeDiscounts and the discounts list are optional.
     */
    object PriceAdapter : Adapter<PelbeTecRentalV3Fragment.TotalPrice> {
        val fieldNames: List<String> = listOf("grossAmount", "vatAmount", "vatPercentage", "grossAmountBeforeDiscounts", "discounts")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PelbeTecRentalV3Fragment.TotalPrice {
            var grossAmount: Double? = null
            var vatAmount: Double? = null
            var vatPercentage: Double? = null
            var grossAmountBeforeDiscounts: Double? = null
            var discounts: List<PelbeTecRentalV3Fragment.Discount?>? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> grossAmount = DoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    1 -> vatAmount = DoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    2 -> vatPercentage = DoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    3 -> grossAmountBeforeDiscounts = NullableDoubleAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    // From the outside in: the outer nullable() accepts "discounts": null, list()
                    // reads the array, the inner nullable() keeps null entries, and obj() opens
                    // each discount object. So [null, {...}] gives a list of two whose first
                    // element is null, and [] gives an empty list.
                    4 -> discounts = DiscountAdapter.obj()
                        .nullable().list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break
                }
            }
            // Only these three are checked. A price block with grossAmount and vatAmount but no
            // vatPercentage throws for vatPercentage, while a missing discounts key leaves
            // discounts null.
            if (grossAmount == null) {
                missingField(reader, "grossAmount")
            }
            if (vatAmount == null) {
                missingField(reader, "vatAmount")
            }
            if (vatPercentage == null) {
                missingField(reader, "vatPercentage")
            }
            return PelbeTecRentalV3Fragment.TotalPrice(grossAmount, vatAmount, vatPercentage,
                grossAmountBeforeDiscounts, discounts)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PelbeTecRentalV3Fragment.TotalPrice
        ) {
            writer.name("grossAmount")
            // The three required amounts are written first, in fieldNames order, followed by the
            // two optional values.
            DoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmount)
            writer.name("vatAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
            writer.name("vatPercentage")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatPercentage)
            writer.name("grossAmountBeforeDiscounts")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmountBeforeDiscounts)
            writer.name("discounts")
            // The same adapter chain is used for writing, so a null list becomes a single JSON
            // null and null entries inside the list are written as JSON null.
            DiscountAdapter.obj()
                .nullable().list().nullable().toJson(writer,
                customScalarAdapters, value.discounts)
        }
    }
}
