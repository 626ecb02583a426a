/*
 * Maps a vehicle rental order, its optional total price and that price's discounts between JSON
 * and VehicleRentalV3Fragment objects. OrderAdapter reads the top-level object and delegates
 * totalPrice to PriceAdapter, which delegates each discounts element to DiscountAdapter. The obj()
 * wrapper around the nested adapters handles the enclosing braces that their own fromJson and
 * toJson do not read or write. Each fromJson collects keys in any order into nullable locals, then
 * builds the result, passing optional fields through as null and failing through missingField for
 * required ones. Each toJson writes every key in RESPONSE_NAMES order, writing explicit nulls for
 * empty optional fields.
 */
package app.fragments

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
import app.api.adapters.VehicleTypeAdapter
import app.api.adapters.Vendor2Adapter
import app.api.adapters.LocationTypeEnumAdapter
import app.api.adapters.TicketTypeEnumAdapter
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.RentalPaymentStatus2
import no.calvadex.lib.api.operations.type.RentalStatus
import no.calvadex.lib.api.operations.type.VehicleType
import no.calvadex.lib.api.operations.type.Vendor2

object VehicleRentalV3FragmentAdapters {
    /**
     * Reads one discount object. amount, description and type are required, while percentage may
     * be absent or null. PriceAdapter uses this adapter through obj() for each list element.
     */
    object DiscountAdapter : Adapter<VehicleRentalV3Fragment.Discount> {
        /**
         * Exposes the same key list the parser matches against; each name's index is its branch
         * number in fromJson.
         */
        val responseNames: List<String>
            get() = RESPONSE_NAMES

        private val RESPONSE_NAMES = listOf(
            "amount",
            "description",
            "percentage",
            "type"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VehicleRentalV3Fragment.Discount {
            var amount: Double? = null
            var description: String? = null
            var percentage: Double? = null
            var type: String? = null

            // Branches 0 to 3 follow RESPONSE_NAMES order. A repeated key overwrites the earlier
            // value, and any other result from selectName ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // For {"amount":50.0,"description":"x","type":"y"}, percentage stays null and the
            // result is built, while dropping "type" instead makes missingField fail. A JSON null
            // percentage and an absent one give the same result.
            return VehicleRentalV3Fragment.Discount(
                amount = amount ?: missingField(reader, "amount"),
                description = description ?: missingField(reader, "description"),
                percentage = percentage,
                type = type ?: missingField(reader, "type")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleRentalV3Fragment.Discount,
        ) {
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("percentage")
            // A null percentage is written as an explicit JSON null rather than omitted, so this
            // key always appears in the output.
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }

    /**
     * Reads a TotalPrice. The three amounts are required, while discounts may be absent, null, or
     * a list whose elements may themselves be null.
     */
    object PriceAdapter : Adapter<VehicleRentalV3Fragment.TotalPrice> {
        val responseNames: List<String>
            get() = RESPONSE_NAMES

        private val RESPONSE_NAMES = listOf(
            "grossAmount",
            "vatAmount",
            "vatPercentage",
            "discounts"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VehicleRentalV3Fragment.TotalPrice {
            var grossAmount: Double? = null
            var vatAmount: Double? = null
            var vatPercentage: Double? = null
            var discounts: List<VehicleRentalV3Fragment.Discount?>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> grossAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vatPercentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The chain is built inside out. obj() consumes each element's braces, the
                    // inner nullable() lets an element be null, list() walks the array, and the
                    // outer nullable() lets the whole value be null. For [null, {...}] the result
                    // has two entries, the first of them null.
                    3 -> discounts = DiscountAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // discounts is passed through without a check, so an absent key and an explicit null
            // both give null, while an empty array gives an empty list.
            return VehicleRentalV3Fragment.TotalPrice(
                grossAmount = grossAmount ?: missingField(reader, "grossAmount"),
                vatAmount = vatAmount ?: missingField(reader, "vatAmount"),
                vatPercentage = vatPercentage ?: missingField(reader, "vatPercentage"),
                discounts = discounts
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleRentalV3Fragment.TotalPrice,
        ) {
            writer.name("grossAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmount)
            writer.name("vatAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
            writer.name("vatPercentage")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatPercentage)
            writer.name("discounts")
            // Mirrors the chain used in fromJson, so a list with null entries, or a null list, is
            // written back in the shape it was read.
            DiscountAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.discounts)
        }
    }

    /**
     * Top-level adapter for an order. Six fields are required (id, vehicleId, vehicleCode,
     * vehicleType, supplier, status), and the other seven may be null.
     */
    object OrderAdapter : Adapter<VehicleRentalV3Fragment> {
        val responseNames: List<String>
            get() = RESPONSE_NAMES

        /**
         * The branch numbers 0 to 12 in fromJson are positions in this list, so reordering or
         * inserting a name here requires renumbering every branch.
         */
        private val RESPONSE_NAMES = listOf(
            "id",
            "vehicleId",
            "vehicleCode",
            "vehicleType",
            "endedAt",
            "startedAt",
            "overtimeAt",
            "reservedAmount",
            "supplier",
            "status",
            "paymentStatus",
            "orderRef",
            "totalPrice"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): VehicleRentalV3Fragment {
            var id: String? = null
            var vehicleId: String? = null
            var vehicleCode: String? = null
            var vehicleType: VehicleType? = null
            var endedAt: OffsetDateTime? = null
            var startedAt: OffsetDateTime? = null
            var overtimeAt: OffsetDateTime? = null
            var reservedAmount: Double? = null
            var supplier: Vendor2? = null
            var status: RentalStatus? = null
            var paymentStatus: RentalPaymentStatus2? = null
            var orderRef: String? = null
            var totalPrice: VehicleRentalV3Fragment.TotalPrice? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vehicleId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vehicleCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> vehicleType = VehicleTypeAdapter.fromJson(reader, customScalarAdapters)
                    // The three timestamps go through the adapter held in customScalarAdapters for
                    // DateTimeScalar.type, which is looked up again for each key, and nullable()
                    // lets them be null. The conversion to OffsetDateTime lives in that held
                    // adapter.
                    4 -> endedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    5 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    6 -> overtimeAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    7 -> reservedAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> supplier = Vendor2Adapter.fromJson(reader, customScalarAdapters)
                    9 -> status = LocationTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    10 -> paymentStatus = TicketTypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    11 -> orderRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // totalPrice is an object, so PriceAdapter is wrapped in obj() to consume its
                    // braces, and then in nullable() so that a JSON null bypasses it.
                    12 -> totalPrice = PriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A payload with all six required keys and none of the others yields a fragment whose
            // seven optional fields are null. Omitting "supplier" makes missingField fail even if
            // every other key is present.
            return VehicleRentalV3Fragment(
                id = id ?: missingField(reader, "id"),
                vehicleId = vehicleId ?: missingField(reader, "vehicleId"),
                vehicleCode = vehicleCode ?: missingField(reader, "vehicleCode"),
                vehicleType = vehicleType ?: missingField(reader, "vehicleType"),
                endedAt = endedAt,
                startedAt = startedAt,
                overtimeAt = overtimeAt,
                reservedAmount = reservedAmount,
                supplier = supplier ?: missingField(reader, "supplier"),
                status = status ?: missingField(reader, "status"),
                paymentStatus = paymentStatus,
                orderRef = orderRef,
                totalPrice = totalPrice
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleRentalV3Fragment,
        ) {
            // Keys are written in RESPONSE_NAMES order, and the writer needs an object already
            // open, which obj() or the caller provides.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("vehicleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
            writer.name("vehicleCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.vehicleCode)
            writer.name("vehicleType")
            VehicleTypeAdapter.toJson(writer, customScalarAdapters, value.vehicleType)
            writer.name("endedAt")
            // Uses the same scalar lookup as fromJson, so the held adapter decides how each
            // timestamp is written.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.endedAt)
            writer.name("startedAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.startedAt)
            writer.name("overtimeAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.overtimeAt)
            writer.name("reservedAmount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservedAmount)
            writer.name("supplier")
            Vendor2Adapter.toJson(writer, customScalarAdapters, value.supplier)
            writer.name("status")
            LocationTypeEnumAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("paymentStatus")
            TicketTypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.paymentStatus)
            writer.name("orderRef")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderRef)
            writer.name("totalPrice")
            PriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.totalPrice)
        }
    }
}
