/*
 * Reads and writes the JSON form of a PelbeTecRentalFragment one field at a time through Apollo
 * adapters. fromJson collects sixteen named values into local nullable variables, in whatever
 * order the keys arrive. When the object runs out of matching names it builds the fragment, and it
 * throws for any required field that never received a value. toJson writes every field, nulls
 * included, in the fixed fieldNames order. Date-times go through the adapter that the given
 * CustomScalarAdapters holds for DateTimeScalar. Neither method opens or closes the JSON object
 * itself.
 */
package app.fragments

import java.time.OffsetDateTime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import app.api.adapters.VehicleRentalStateAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleRentalState2
import no.calvadex.lib.api.operations.type.Vendor2

object VehicleRentalFragmentAdapters {
    object VehicleRentalFragmentAdapter : Adapter<PelbeTecRentalFragment> {
        /**
         * A name's position is the index that selectName returns and that the when branches in
         * fromJson match on. Inserting or reordering a name therefore shifts every later branch;
         * errorCode is last, at index 15.
         */
        val fieldNames = listOf("deliveryRef", "displayId", "dockingPointId", "duration", "externalId", "id", "orderId", "overtimeChargesDueAfter", "rentalProductType", "reservedAmount", "startedAt", "state", "stationId", "vendor", "vendorRentalRef", "errorCode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PelbeTecRentalFragment {
            var deliveryRef: String? = null
            var displayId: String? = null
            var dockingPointId: String? = null
            var duration: Int? = null
            var externalId: String? = null
            var id: String? = null
            var orderId: String? = null
            var overtimeChargesDueAfter: OffsetDateTime? = null
            var rentalProductType: RentalProductType2? = null
            var reservedAmount: Double? = null
            var startedAt: OffsetDateTime? = null
            var state: VehicleRentalState2? = null
            var stationId: String? = null
            var vendor: Vendor2? = null
            var vendorRentalRef: String? = null
            var errorCode: String? = null

            // Each pass reads one key and its value, and a key that appears twice keeps its later
            // value. A field missing from the JSON stays null just as an explicit null would, so
            // the two cannot be told apart for optional fields. Any result outside 0 to 15 breaks
            // the loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> deliveryRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> displayId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> dockingPointId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The DateTime adapter is looked up again on every call. nullable() wraps it
                    // so that a JSON null becomes a null overtimeChargesDueAfter without reaching
                    // the wrapped adapter.
                    7 -> overtimeChargesDueAfter = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    8 -> rentalProductType = PaymentStatusEnumAdapter.fromJson(reader, customScalarAdapters)
                    9 -> reservedAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Unlike overtimeChargesDueAfter, startedAt is read without nullable(), which
                    // matches its non-null role. A key that never appears is still caught by
                    // missingField when the fragment is built.
                    10 -> startedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    11 -> state = VehicleRentalStateAdapter.fromJson(reader, customScalarAdapters)
                    12 -> stationId = StringAdapter.fromJson(reader, customScalarAdapters)
                    13 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
                    14 -> vendorRentalRef = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    15 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Arguments are passed in fieldNames order. Six of them are required: id,
            // rentalProductType, startedAt, state, stationId and vendor. Arguments are evaluated
            // left to right, so the first of these that is still null makes missingField throw; an
            // object that lacks both state and vendor fails naming "state". The other ten are
            // passed through as read, possibly null.
            return PelbeTecRentalFragment(deliveryRef, displayId, dockingPointId, duration, externalId, id ?: missingField(reader, "id"), orderId, overtimeChargesDueAfter, rentalProductType ?: missingField(reader, "rentalProductType"), reservedAmount, startedAt ?: missingField(reader, "startedAt"), state ?: missingField(reader, "state"), stationId ?: missingField(reader, "stationId"), vendor ?: missingField(reader, "vendor"), vendorRentalRef, errorCode)
        }

        /**
         * Each writer.name call must be followed by exactly one value, and the adapter on the next
         * line supplies it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PelbeTecRentalFragment) {
            writer.name("deliveryRef")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryRef)
            writer.name("displayId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayId)
            writer.name("dockingPointId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.dockingPointId)
            writer.name("duration")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("externalId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("orderId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("overtimeChargesDueAfter")
            // This is the same nullable DateTime adapter that fromJson uses, so a null
            // overtimeChargesDueAfter is written as a JSON null.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.overtimeChargesDueAfter)
            writer.name("rentalProductType")
            PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.rentalProductType)
            writer.name("reservedAmount")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.reservedAmount)
            writer.name("startedAt")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.startedAt)
            writer.name("state")
            VehicleRentalStateAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("stationId")
            StringAdapter.toJson(writer, customScalarAdapters, value.stationId)
            writer.name("vendor")
            VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
            writer.name("vendorRentalRef")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vendorRentalRef)
            writer.name("errorCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
        }
    }
}
