/*
 * Assembles a PickupDeliveryInfoData from an id, an optional pickup expiration date and a ticket
 * information map, all kept in the inherited __fields map. The date goes through a nullable
 * DateTime adapter, while the other two are stored as given. build passes the map on as it stands
 * when called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

@DataBuilderDsl
class PickupDeliveryInfo(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PickupDeliveryInfoData>(customScalarAdapters) {
    private val values: MutableMap<String, Any?> = __fields

    init {
        __typename = "PickupDeliveryInfo"
    }

    override fun build(): PickupDeliveryInfoData {
        return PickupDeliveryInfoData(
            __fields
        )
    }

    // The field map holds the serialized scalar; reads and writes go through the adapter.
    private val pickupExpirationDateDelegate = BuilderProperty<OffsetDateTime?>(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

    /**
     * The nullable wrapper lets null be stored here, while a non-null date still goes through the
     * DateTime adapter.
     */
    var pickupExpirationDate: OffsetDateTime?
        get() = pickupExpirationDateDelegate.getValue(this, ::pickupExpirationDate)
        set(`value`) {
            pickupExpirationDateDelegate.setValue(this, ::pickupExpirationDate, value)
        }

    var id: String
        get() = values.getValue("id") as String
        set(`value`) {
            values["id"] = value
        }

    /**
     * The cast on read throws if something other than a TicketProductInformationMap was put under
     * this key.
     */
    private val ticketInformationValues: MutableMap<String, Any?> = __fields

    var ticketInformation: TicketProductInformationMap
        get() = ticketInformationValues.getValue("ticketInformation") as TicketProductInformationMap
        set(`value`) {
            ticketInformationValues["ticketInformation"] = value
        }
}
