/*
 * Collects the fields of a VehicleRentalV3 object and turns them into VehicleRentalV3Data. Plain
 * properties such as id, reservedAmount and vehicleCode read and write the inherited __fields map
 * through private aliases. Supplier, vehicleType, the three timestamps, status and paymentStatus
 * are instead delegated to BuilderProperty instances that each hold a response adapter. The init
 * block sets __typename, and build hands the whole __fields map, as filled at that moment, to
 * VehicleRentalV3Data.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.VehicleTypeAdapter
import app.api.adapters.VendorV2Adapter
import app.api.adapters.LocationTypeEnumAdapter
import app.api.adapters.TicketTypeEnumAdapter
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

@DataBuilderDsl
public class VehicleRentalV3Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VehicleRentalV3Data>(customScalarAdapters) {
    /**
     * Every ...Values field here refers to the one __fields map, so all plain properties share the
     * same storage that build passes on.
     */
    private val idValues: MutableMap<String, Any?> = __fields

    private val supplierProperty: BuilderProperty<Vendor2> = BuilderProperty(VendorV2Adapter)

    private val vehicleTypeProperty: BuilderProperty<VehicleType> = BuilderProperty(VehicleTypeAdapter)

    /**
     * All three timestamp properties take the adapter registered for DateTimeScalar.type in
     * customScalarAdapters, wrapped with nullable so that a null date can be stored.
     */
    private val startedAtProperty: BuilderProperty<OffsetDateTime?> =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

    private val overtimeAtProperty: BuilderProperty<OffsetDateTime?> =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

    private val endedAtProperty: BuilderProperty<OffsetDateTime?> =
        BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

    private val statusProperty: BuilderProperty<RentalStatus> = BuilderProperty(LocationTypeEnumAdapter)

    private val reservedAmountValues: MutableMap<String, Any?> = __fields

    private val totalPriceValues: MutableMap<String, Any?> = __fields

    private val orderRefValues: MutableMap<String, Any?> = __fields

    /**
     * Wrapping the enum adapter with nullable lets paymentStatus hold null.
     */
    private val paymentStatusProperty: BuilderProperty<RentalPaymentStatus2?> =
        BuilderProperty(TicketTypeEnumAdapter.nullable())

    private val vehicleIdValues: MutableMap<String, Any?> = __fields

    private val vehicleCodeValues: MutableMap<String, Any?> = __fields

    /**
     * getValue throws NoSuchElementException when "id" was never assigned; the cast expects a
     * String.
     */
    public var id: String
        get() = idValues.getValue("id") as String
        set(`value`) {
            idValues["id"] = value
        }

    public var supplier: Vendor2 by supplierProperty

    public var vehicleType: VehicleType by vehicleTypeProperty

    public var startedAt: OffsetDateTime? by startedAtProperty

    public var overtimeAt: OffsetDateTime? by overtimeAtProperty

    public var endedAt: OffsetDateTime? by endedAtProperty

    public var status: RentalStatus by statusProperty

    /**
     * Although the type is nullable, getValue still throws if reservedAmount was never assigned;
     * assigning null stores an entry that then reads back as null.
     */
    public var reservedAmount: kotlin.Double?
        get() = reservedAmountValues.getValue("reservedAmount") as kotlin.Double?
        set(`value`) {
            reservedAmountValues["reservedAmount"] = value
        }

    /**
     * The stored value is cast to the map type, so only a PriceWithVatInfoAndPercentageMap or null
     * should be assigned here.
     */
    public var totalPrice: PriceWithVatInfoAndPercentageMap?
        get() = totalPriceValues.getValue("totalPrice") as PriceWithVatInfoAndPercentageMap?
        set(`value`) {
            totalPriceValues["totalPrice"] = value
        }

    public var orderRef: kotlin.String?
        get() = orderRefValues.getValue("orderRef") as String?
        set(`value`) {
            orderRefValues["orderRef"] = value
        }

    public var paymentStatus: RentalPaymentStatus2? by paymentStatusProperty

    public var vehicleId: String
        get() = vehicleIdValues.getValue("vehicleId") as String
        set(`value`) {
            vehicleIdValues["vehicleId"] = value
        }

    public var vehicleCode: String
        get() = vehicleCodeValues.getValue("vehicleCode") as String
        set(`value`) {
            vehicleCodeValues["vehicleCode"] = value
        }

    init {
        // The typename is set during construction, before any caller code assigns fields.
        __typename = "VehicleRentalV3"
    }

    /**
     * The data object receives the shared __fields map, including __typename and every plain and
     * delegated field set so far.
     */
    override fun build(): VehicleRentalV3Data = VehicleRentalV3Data(__fields)
}
