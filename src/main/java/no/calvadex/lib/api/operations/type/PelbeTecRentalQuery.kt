/*
 * Builds a PelbeTecRental for the GraphQL type PelbeTecRental by gathering field values in the
 * inherited __fields map, which build() passes to the PelbeTecRental constructor. Most fields are
 * stored directly under their own key through aliases of __fields. Vendor, rentalProductType,
 * state and the two timestamps instead go through BuilderProperty delegates that each carry an
 * adapter. Setters and getters work in pairs over the same key, so callers must set every field
 * they intend to read, nullable ones included, before reading it.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VehicleRentalState2Adapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class PelbeTecRentalQuery(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PelbeTecRental>(customScalarAdapters) {
    /**
     * Every MutableMap field in this class is the same __fields map, so a write through any alias
     * is seen by all of them and by build().
     */
    private val idDelegate: MutableMap<String, Any?> = __fields

    private val displayIdDelegate: MutableMap<String, Any?> = __fields

    private val externalIdDelegate: MutableMap<String, Any?> = __fields

    /**
     * Vendor is bound to VendorV2Adapter and has a non-null type, so setVendor accepts no null.
     */
    private val vendorDelegate: BuilderProperty<Vendor2> = BuilderProperty(VendorV2Adapter)

    private val stationIdDelegate: MutableMap<String, Any?> = __fields

    private val dockingPointIdDelegate: MutableMap<String, Any?> = __fields

    private val deliveryRefDelegate: MutableMap<String, Any?> = __fields

    private val vendorRentalRefDelegate: MutableMap<String, Any?> = __fields

    private val rentalProductTypeDelegate: BuilderProperty<RentalProductType2> =
        BuilderProperty(PaymentStatusEnumAdapter)

    /**
     * The adapter is looked up for DateTimeScalar.type in the customScalarAdapters given to the
     * constructor, once, when the builder is created, because property initializers run with the
     * constructor.
     */
    private val startedAtDelegate: BuilderProperty<OffsetDateTime> =
        BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

    /**
     * Nullable, unlike startedAt, so its adapter is passed through BooleanAdapter instead of being used
     * directly.
     */
    private val overtimeChargesDueAfterDelegate: BuilderProperty<OffsetDateTime?> =
        BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

    private val durationDelegate: MutableMap<String, Any?> = __fields

    /**
     * State is bound to VehicleRentalState2Adapter and, like vendor, has a non-null type.
     */
    private val stateDelegate: BuilderProperty<VehicleRentalState2> = BuilderProperty(VehicleRentalState2Adapter)

    private val orderIdDelegate: MutableMap<String, Any?> = __fields

    private val reservedAmountDelegate: MutableMap<String, Any?> = __fields

    private val errorCodeDelegate: MutableMap<String, Any?> = __fields

    init {
        // The literal "PelbeTecRental" is not derived from the class name; renaming the class
        // leaves it unchanged.
        __typename = "PelbeTecRental"
    }

    /**
     * The String setters store their value under the matching key; only id and stationId refuse
     * null.
     */
    public fun setId(id: String) {
        idDelegate["id"] = id
    }

    public fun setDisplayId(displayId: String?) {
        displayIdDelegate["displayId"] = displayId
    }

    public fun setExternalId(externalId: String?) {
        externalIdDelegate["externalId"] = externalId
    }

    public fun setVendor(vendor: Vendor2) {
        // Passes this::vendor with the value, the same property reference the vendor getter gives
        // to getValue.
        vendorDelegate.setValue(this, this::vendor, vendor)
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

    public fun setRentalProductType(rentalProductType: RentalProductType2) {
        rentalProductTypeDelegate.setValue(this, this::rentalProductType, rentalProductType)
    }

    public fun setStartedAt(startedAt: OffsetDateTime) {
        startedAtDelegate.setValue(this, this::startedAt, startedAt)
    }

    public fun setOvertimeChargesDueAfter(overtimeChargesDueAfter: OffsetDateTime?) {
        overtimeChargesDueAfterDelegate.setValue(this, this::overtimeChargesDueAfter, overtimeChargesDueAfter)
    }

    /**
     * Stored as given with no conversion; setDuration(null) leaves the key present with a null
     * value, which the getter returns instead of throwing.
     */
    public fun setDuration(duration: Int?) {
        durationDelegate["duration"] = duration
    }

    public fun setState(state: VehicleRentalState2) {
        stateDelegate.setValue(this, this::state, state)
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
    public override fun build(): PelbeTecRental = PelbeTecRental(__fields)

    public val id: String
        /**
         * Map.getValue throws NoSuchElementException when setId has not been called.
         */
        public get() = (idDelegate.getValue("id") as String)

    /**
     * For nullable fields, setDisplayId(null) makes this return null, but if setDisplayId is never
     * called getValue throws; the same holds for every nullable map-backed getter below.
     */
    public val displayId: String?
        public get() = (displayIdDelegate.getValue("displayId") as String?)

    public val externalId: String?
        public get() = (externalIdDelegate.getValue("externalId") as String?)

    public val vendor: Vendor2
        public get() = vendorDelegate.getValue(this, ::vendor)

    public val stationId: String
        public get() = (stationIdDelegate.getValue("stationId") as String)

    public val dockingPointId: String?
        public get() = (dockingPointIdDelegate.getValue("dockingPointId") as String?)

    public val deliveryRef: String?
        public get() = (deliveryRefDelegate.getValue("deliveryRef") as String?)

    public val vendorRentalRef: String?
        public get() = (vendorRentalRefDelegate.getValue("vendorRentalRef") as String?)

    public val rentalProductType: RentalProductType2
        public get() = rentalProductTypeDelegate.getValue(this, ::rentalProductType)

    public val startedAt: OffsetDateTime
        public get() = startedAtDelegate.getValue(this, ::startedAt)

    public val overtimeChargesDueAfter: OffsetDateTime?
        public get() = overtimeChargesDueAfterDelegate.getValue(this, ::overtimeChargesDueAfter)

    public val duration: Int?
        public get() = (durationDelegate.getValue("duration") as Int?)

    public val state: VehicleRentalState2
        public get() = stateDelegate.getValue(this, ::state)

    public val orderId: String?
        public get() = (orderIdDelegate.getValue("orderId") as String?)

    /**
     * The cast expects a Double, which setReservedAmount guarantees as long as it is the only
     * writer of this key.
     */
    public val reservedAmount: Double?
        public get() = (reservedAmountDelegate.getValue("reservedAmount") as Double?)

    public val errorCode: String?
        public get() = (errorCodeDelegate.getValue("errorCode") as String?)
}
