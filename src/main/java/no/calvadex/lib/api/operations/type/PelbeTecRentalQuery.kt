package no.calvadex.lib.api.operations.type

import app.api.adapters.EnumAdapterSix
import app.api.adapters.EnumAdapterTen
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
public class PelbeTecRentalQuery(
    customScalarAdapters: K_2,
) : C0_2<PelbeTecRental>(customScalarAdapters) {
    /**
     * Each field has its own map keyed by the field name; setter and getter must use the same key
     * string, or the getter throws NoSuchElementException.
     */
    private val idDelegate: MutableMap<String, Any?> = c()

    private val displayIdDelegate: MutableMap<String, Any?> = c()

    private val externalIdDelegate: MutableMap<String, Any?> = c()

    private val vendorDelegate: r_2<Vendor_v2> = r_2(EnumAdapterTen)

    private val stationIdDelegate: MutableMap<String, Any?> = c()

    private val dockingPointIdDelegate: MutableMap<String, Any?> = c()

    private val deliveryRefDelegate: MutableMap<String, Any?> = c()

    private val vendorRentalRefDelegate: MutableMap<String, Any?> = c()

    private val rentalProductTypeDelegate: r_2<RentalProductType> =
        r_2(PaymentStatusEnumAdapter)

    private val startedAtDelegate: r_2<OffsetDateTime> =
        r_2(customScalarAdapters.h(DateTimeScalar.type))

    /**
     * Nullable, unlike startedAt, so its adapter is passed through b_2.f instead of being used
     * directly.
     */
    private val overtimeChargesDueAfterDelegate: r_2<OffsetDateTime?> =
        r_2(b_2.f(customScalarAdapters.h(DateTimeScalar.type)))

    private val durationDelegate: MutableMap<String, Any?> = c()

    private val stateDelegate: r_2<VehicleRentalState> = r_2(EnumAdapterSix)

    private val orderIdDelegate: MutableMap<String, Any?> = c()

    private val reservedAmountDelegate: MutableMap<String, Any?> = c()

    private val errorCodeDelegate: MutableMap<String, Any?> = c()

    init {
        // The literal "PelbeTecRental" is not derived from the class name; renaming the class
        // leaves it unchanged.
        g("PelbeTecRental")
    }

    public fun setId(id: String) {
        idDelegate["id"] = id
    }

    public fun setDisplayId(displayId: String?) {
        displayIdDelegate["displayId"] = displayId
    }

    public fun setExternalId(externalId: String?) {
        externalIdDelegate["externalId"] = externalId
    }

    public fun setVendor(vendor: Vendor_v2) {
        // Passes a reference to the vendor property declared below; renaming that property means
        // updating this reference too.
        vendorDelegate.c(this, this::vendor, vendor)
    }

    public fun setStationId(stationId: String) {
        stationIdDelegate["stationId"] = stationId
    }

    public fun setDockingPointId(dockingPointId: String?) {
        dockingPointIdDelegate["dockingPointId"] = dockingPointId
    }

    public fun setDeliveryRef(deliveryRef: String?) {
        deliveryRefDelegate["deliveryRef"] = deliveryRef
    }

    public fun setVendorRentalRef(vendorRentalRef: String?) {
        vendorRentalRefDelegate["vendorRentalRef"] = vendorRentalRef
    }

    public fun setRentalProductType(rentalProductType: RentalProductType) {
        rentalProductTypeDelegate.c(this, this::rentalProductType, rentalProductType)
    }

    public fun setStartedAt(startedAt: OffsetDateTime) {
        startedAtDelegate.c(this, this::startedAt, startedAt)
    }

    public fun setOvertimeChargesDueAfter(overtimeChargesDueAfter: OffsetDateTime?) {
        overtimeChargesDueAfterDelegate.c(this, this::overtimeChargesDueAfter, overtimeChargesDueAfter)
    }

    /**
     * Null is stored as a real entry, so duration then reads back as null rather than throwing.
     */
    public fun setDuration(duration: Int?) {
        durationDelegate["duration"] = duration
    }

    public fun setState(state: VehicleRentalState) {
        stateDelegate.c(this, this::state, state)
    }

    public fun setOrderId(orderId: String?) {
        orderIdDelegate["orderId"] = orderId
    }

    public fun setReservedAmount(reservedAmount: Double?) {
        reservedAmountDelegate["reservedAmount"] = reservedAmount
    }

    public fun setErrorCode(errorCode: String?) {
        errorCodeDelegate["errorCode"] = errorCode
    }

    /**
     * Constructs a new PelbeTecRental on each call.
     */
    public override fun b(): PelbeTecRental = PelbeTecRental(c())

    /**
     * Reading a non-null field before its setter has run throws NoSuchElementException from
     * getValue.
     */
    public val id: String
        public get() = (idDelegate.getValue("id") as String)

    public val displayId: String?
        public get() = (displayIdDelegate.getValue("displayId") as String?)

    public val externalId: String?
        public get() = (externalIdDelegate.getValue("externalId") as String?)

    public val vendor: Vendor_v2
        public get() = vendorDelegate.b(this, ::vendor)

    public val stationId: String
        public get() = (stationIdDelegate.getValue("stationId") as String)

    public val dockingPointId: String?
        public get() = (dockingPointIdDelegate.getValue("dockingPointId") as String?)

    public val deliveryRef: String?
        public get() = (deliveryRefDelegate.getValue("deliveryRef") as String?)

    public val vendorRentalRef: String?
        public get() = (vendorRentalRefDelegate.getValue("vendorRentalRef") as String?)

    public val rentalProductType: RentalProductType
        public get() = rentalProductTypeDelegate.b(this, ::rentalProductType)

    public val startedAt: OffsetDateTime
        public get() = startedAtDelegate.b(this, ::startedAt)

    public val overtimeChargesDueAfter: OffsetDateTime?
        public get() = overtimeChargesDueAfterDelegate.b(this, ::overtimeChargesDueAfter)

    /**
     * As with the other nullable fields, a never-set key still throws; only an explicit null reads
     * as null.
     */
    public val duration: Int?
        public get() = (durationDelegate.getValue("duration") as Int?)

    public val state: VehicleRentalState
        public get() = stateDelegate.b(this, ::state)

    public val orderId: String?
        public get() = (orderIdDelegate.getValue("orderId") as String?)

    /**
     * The cast expects a Double; the setter stores only Double or null under this key.
     */
    public val reservedAmount: Double?
        public get() = (reservedAmountDelegate.getValue("reservedAmount") as Double?)

    public val errorCode: String?
        public get() = (errorCodeDelegate.getValue("errorCode") as String?)
}
