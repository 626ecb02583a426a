/*
 * Builds a PelbeTecRentalV3 object by collecting field values in the builder's shared __fields
 * map, which build() wraps into the result. Fields with an adapter go through a BuilderProperty,
 * which is given the matching property reference from the companion array o. The fields id,
 * reservedAmount, totalPrice and startStation are written straight into the map under literal
 * keys. Each setter must run before its getter, because every getter reads back what its setter
 * stored.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.LocationTypeEnumAdapter
import app.api.adapters.TicketTypeEnumAdapter
import app.api.adapters.Vendor2Adapter
import app.api.adapters.VehicleTypeAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime
import kotlin.reflect.KProperty

/**
 * Builder for the PelbeTecRentalV3 object type.
 */
@DataBuilderDsl
class PelbeTecRentalV3Data(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PelbeTecRentalV3>(customScalarAdapters) {
    /**
     * valueMap, reservedAmountMap, totalPriceMap and startStationMap all refer to the same
     * __fields map, so a write through any one of them shows through the others and in build().
     */
    private val valueMap = __fields
    private val supplierAdapter = BuilderProperty<Vendor2>(Vendor2Adapter)
    private val vehicleTypeAdapter = BuilderProperty<VehicleType>(VehicleTypeAdapter)
    /**
     * Each of the three date-time properties looks up the adapter registered for
     * DateTimeScalar.type and wraps it with nullable(), so a null time can be stored and read
     * back.
     */
    private val startedAtAdapter = BuilderProperty<OffsetDateTime?>(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())
    private val overtimeAtAdapter = BuilderProperty<OffsetDateTime?>(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())
    private val endedAtAdapter = BuilderProperty<OffsetDateTime?>(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())
    private val statusAdapter = BuilderProperty<RentalStatus>(LocationTypeEnumAdapter)
    private val reservedAmountMap = __fields
    private val totalPriceMap = __fields
    private val paymentStatusAdapter = BuilderProperty<RentalPaymentStatus2?>(TicketTypeEnumAdapter.nullable())
    private val startStationMap = __fields

    init {
        // This is set once at construction, so the built object carries this type name whichever
        // setters run.
        __typename = "CityBikeRentalV3"
    }

    override fun build(): PelbeTecRentalV3 = PelbeTecRentalV3(__fields)

    fun setStatus(status: RentalStatus) {
        // o[6] is PelbeTecRentalV3Data::status, the same reference the status getter passes, so
        // both address one field; an index that drifts from the array order would point them at
        // different fields.
        statusAdapter.setValue(this, o[6], status)
    }

    fun setSupplier(supplier: Vendor2) {
        supplierAdapter.setValue(this, o[1], supplier)
    }

    fun setTotalPrice(totalPrice: PriceWithVatInfoAndPercentageMap?) {
        totalPriceMap["totalPrice"] = totalPrice
    }

    fun setVehicleType(vehicleType: VehicleType) {
        vehicleTypeAdapter.setValue(this, o[2], vehicleType)
    }

    val endedAt: OffsetDateTime?
        get() = endedAtAdapter.getValue(this, o[5])

    val id: String
        get() = valueMap.getValue("id") as String

    val overtimeAt: OffsetDateTime?
        get() = overtimeAtAdapter.getValue(this, o[4])

    val paymentStatus: RentalPaymentStatus2?
        get() = paymentStatusAdapter.getValue(this, o[9])

    /**
     * The cast to Double? lets a stored null come back as null, but a key that was never set still
     * throws from getValue.
     */
    val reservedAmount: Double?
        get() = reservedAmountMap.getValue("reservedAmount") as Double?

    val startStation: PelbeTecStationMap
        get() = startStationMap.getValue("startStation") as PelbeTecStationMap

    val startedAt: OffsetDateTime?
        get() = startedAtAdapter.getValue(this, o[3])

    val status: RentalStatus
        get() = statusAdapter.getValue(this, o[6])

    val supplier: Vendor2
        get() = supplierAdapter.getValue(this, o[1])

    val totalPrice: PriceWithVatInfoAndPercentageMap?
        get() = totalPriceMap.getValue("totalPrice") as PriceWithVatInfoAndPercentageMap?

    val vehicleType: VehicleType
        get() = vehicleTypeAdapter.getValue(this, o[2])

    fun setEndedAt(time: OffsetDateTime?) {
        endedAtAdapter.setValue(this, o[5], time)
    }

    fun setId(s: String) {
        valueMap["id"] = s
    }

    fun setOvertimeAt(time: OffsetDateTime?) {
        overtimeAtAdapter.setValue(this, o[4], time)
    }

    fun setPaymentStatus(paymentStatus: RentalPaymentStatus2?) {
        paymentStatusAdapter.setValue(this, o[9], paymentStatus)
    }

    fun setReservedAmount(d: Double?) {
        reservedAmountMap["reservedAmount"] = d
    }

    fun setStartStation(startStation: PelbeTecStationMap) {
        startStationMap["startStation"] = startStation
    }

    fun setStartedAt(time: OffsetDateTime?) {
        startedAtAdapter.setValue(this, o[3], time)
    }

    /**
     * The adapter-backed accessors pick their reference by position; for example, index 9 is
     * paymentStatus, so inserting an entry shifts every later index.
     */
    companion object {
        // Property references handed to the builder properties, indexed by field.
        private val o = arrayOf<KProperty<*>>(
            PelbeTecRentalV3Data::id,
            PelbeTecRentalV3Data::supplier,
            PelbeTecRentalV3Data::vehicleType,
            PelbeTecRentalV3Data::startedAt,
            PelbeTecRentalV3Data::overtimeAt,
            PelbeTecRentalV3Data::endedAt,
            PelbeTecRentalV3Data::status,
            PelbeTecRentalV3Data::reservedAmount,
            PelbeTecRentalV3Data::totalPrice,
            PelbeTecRentalV3Data::paymentStatus,
            PelbeTecRentalV3Data::startStation,
        )
    }
}
