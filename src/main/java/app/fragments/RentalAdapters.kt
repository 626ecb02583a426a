/*
 * Converts a rental between Apollo's streaming JSON and a VehicleRentalFragment. fromJson scans
 * the current object name by name, matches each name against FIELD_NAMES and stores its value in a
 * local var chosen by that name's index. It then stops if a required field was absent, and
 * otherwise builds the fragment positionally. toJson writes the same names back in list order,
 * each followed by its value from the fragment. Both directions use the same adapter for each
 * field, including the DateTime custom scalar adapter fetched from customScalarAdapters.
 */
package app.fragments

import app.api.adapters.VehicleRentalStateAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2

object RentalAdapters {

    /**
     * Holds no per-call state, because everything read lives in fromJson's locals and FIELD_NAMES
     * is a read-only list.
     */
    object PelbeTecRentalAdapter : Adapter<VehicleRentalFragment> {

            /**
             * A name's position in this list is the index selectName returns and the when branch
             * in fromJson that handles it. For example, "state" is index 9 and goes to branch 9,
             * so inserting a name shifts every later branch, and the list and branches must change
             * together.
             */
            private val FIELD_NAMES = listOf(
                    "id",
                    "displayId",
                    "externalId",
                    "vendor",
                    "vehicleId",
                    "vehicleCode",
                    "deliveryRef",
                    "vendorRentalRef",
                    "rentalProductType",
                    "state",
                    "orderId",
                    "endedAt",
                    "duration",
                    "distanceTraveledMeters",
                    "startedAt",
                    "automaticEndAt",
                    "reservedAmount",
                    "pauseable",
                    "errorCode",
            )


            /**
             * Expects the reader to sit at the field names of an already opened object. A field
             * absent from the JSON keeps its null start value, and a repeated field overwrites the
             * earlier one, since each branch just reassigns its var.
             */
            override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
            ): VehicleRentalFragment {
                // Every field starts as null, so fromJson can tell afterwards which required
                // fields never appeared.
                var rentalId: String? = null //rentalId
                var displayId: String? = null //displayId
                var externalId: String? = null //externalId
                var vendor: Vendor2? = null //vendor
                var vehicleId: String? = null //vehicleId
                var vehicleCode: String? = null //vehicleCode
                var deliveryRef: String? = null // deliveryRef
                var vendorRentalRef: String? = null // vendorRentalRef

                var rentalProductType: RentalProductType2? = null // rentalProductType
                var state: VehicleRentalState2? = null
                var orderId: String? = null

                var endedAt: OffsetDateTime? = null
                var duration: Int? = null
                var distanceTraveledMeters : Int? = null
                var startedAt: OffsetDateTime? = null
                var automaticEndAt: OffsetDateTime? = null
                var reservedAmount: Double? = null
                var pauseable: Boolean? = null
                var errorCode: String? = null


                // The loop ends when selectName returns a value with no branch here, such as -1.
                // Each branch consumes exactly one value, so the next selectName call sees the
                // next name.
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> rentalId = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> displayId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters) // Vendor enum
                        4 -> vehicleId = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> vehicleCode = StringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> deliveryRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        7 -> vendorRentalRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        8 -> rentalProductType = PaymentStatusEnumAdapter.fromJson(reader, customScalarAdapters) // RentalProductType enum
                        9 -> state = VehicleRentalStateAdapter.fromJson(reader, customScalarAdapters) // VehicleRentalState enum
                        10 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Wrapped in nullable() so a JSON null is accepted and stored as null;
                        // startedAt and automaticEndAt below use the scalar adapter without that
                        // wrapper.
                        11 -> endedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                        // duration and distanceTraveledMeters are taken as given Ints, with no
                        // range check in this adapter.
                        12 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters) // the int for time
                        13 -> distanceTraveledMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        14 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                        15 -> automaticEndAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                        16 -> reservedAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                        17 -> pauseable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        18 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Required field checks
                if(rentalId == null){
                    // missingField returns Nothing by throwing, so fromJson stops at the first
                    // absent required field in this order. After these checks, the compiler can
                    // smart-cast each checked var to non-null for the constructor call.
                    missingField(reader, "id")

                }
                if (vendor == null) {
                    missingField(reader, "vendor")
                }
                if (vehicleId == null) {
                    missingField(reader, "vehicleId")
                }
                if (vehicleCode == null) {
                    missingField(reader, "vehicleCode")
                }
                if (rentalProductType == null) {
                    missingField(reader, "rentalProductType")
                }
                if (state == null) {
                    missingField(reader, "state")
                }
                // Only these eight fields are checked; the other eleven reach the fragment as null
                // when they are absent.
                if (startedAt == null) {
                    missingField(reader, "startedAt")
                }
                if (automaticEndAt == null) {
                    missingField(reader, "automaticEndAt")
                }

                // The arguments are positional, so their order must match VehicleRentalFragment's
                // constructor. Swapping two neighbours of the same type, such as vehicleId and
                // vehicleCode, would still compile.
                return VehicleRentalFragment(
                        rentalId, displayId, externalId, vendor, vehicleId, vehicleCode,
                        deliveryRef, vendorRentalRef, rentalProductType, state,
                        orderId, endedAt, duration, distanceTraveledMeters, startedAt, automaticEndAt,
                        reservedAmount, pauseable, errorCode )
            }


        /**
         * Emits only name/value pairs, with no beginObject or endObject, so the caller must have
         * the enclosing object open. Every field is written, nulls included, so the output always
         * has all 19 keys, in FIELD_NAMES order.
         */
        override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: VehicleRentalFragment
            ) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)

                writer.name("displayId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayId)

                writer.name("externalId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)

                writer.name("vendor")
                VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)

                writer.name("vehicleId")
                StringAdapter.toJson(writer, customScalarAdapters, value.vehicleId)

                writer.name("vehicleCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.vehicleCode)

                writer.name("deliveryRef")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryRef)

                writer.name("vendorRentalRef")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendorRentalRef)

                writer.name("rentalProductType")
                PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.rentalProductType)

                writer.name("state")
                VehicleRentalStateAdapter.toJson(writer, customScalarAdapters, value.state)

                writer.name("orderId")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)

                writer.name("endedAt")
                // nullable() lets a null endedAt be written as JSON null instead of reaching the
                // scalar adapter.
                customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable()
                        .toJson(writer, customScalarAdapters, value.endedAt)

                writer.name("duration")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

                writer.name("distanceTraveledMeters")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceTraveledMeters)

                writer.name("startedAt")
                customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                        .toJson(writer, customScalarAdapters, value.startedAt)

                writer.name("automaticEndAt")
                customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)
                        .toJson(writer, customScalarAdapters, value.automaticEndAt)

                writer.name("reservedAmount")
                NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservedAmount)

                writer.name("pauseable")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pauseable)
                writer.name("errorCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            }
        /**
         * Exposes the private FIELD_NAMES list, the same instance fromJson matches against, so
         * callers can see which keys this adapter reads.
         */
        fun fieldNames(): List<String> {
            return this.FIELD_NAMES
        }
        }


}
