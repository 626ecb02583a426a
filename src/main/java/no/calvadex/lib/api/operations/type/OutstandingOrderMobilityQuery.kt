/*
 * Builds an OutstandingOrderMobility result, returned as Input, from five fields. orderId and
 * price are written straight into the builder's field map, while vendor, startedAt and
 * sortableDate go through BuilderProperty delegates, each paired with an adapter for its type.
 * build wraps the field map once the fields are set.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.Vendor2Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime

@DataBuilderDsl
class OutstandingOrderMobilityQuery(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Input>(customScalarAdapters) {
    /**
     * This is the same map as __fields, so writes made through it are what build passes on.
     */
    private val orderIdValues = __fields
    /**
     * The vendor adapter is Vendor2Adapter, not from customScalarAdapters.
     */
    private val vendorField = BuilderProperty(Vendor2Adapter)
    /**
     * The adapter for DateTimeScalar.type is looked up from customScalarAdapters when the builder
     * is constructed; sortableDateField makes the same lookup separately.
     */
    private val startedAtField = BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))
    private val priceValues = __fields
    private val sortableDateField = BuilderProperty<OffsetDateTime>(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

    init {
        __typename = "OutstandingOrderMobility"
    }

    override fun build(): Input = Input(__fields)

    /**
     * Reading orderId or price before setting it fails, because getValue throws for a missing key.
     */
    var orderId: kotlin.String
        get() = orderIdValues.getValue("orderId") as kotlin.String
        set(value) {
            orderIdValues["orderId"] = value
        }

    var price: Price_v2Map
        get() = priceValues.getValue("price") as Price_v2Map
        set(value) {
            priceValues["price"] = value
        }

    // The property reference supplies the field name the builder stores the value under.
    var vendor: Vendor2
        get() = vendorField.getValue(this, ::vendor)
        set(value) { vendorField.setValue(this, ::vendor, value) }

    var startedAt: OffsetDateTime
        get() = startedAtField.getValue(this, ::startedAt)
        set(value) { startedAtField.setValue(this, ::startedAt, value) }

    var sortableDate: OffsetDateTime
        get() = sortableDateField.getValue(this, ::sortableDate)
        set(value) { sortableDateField.setValue(this, ::sortableDate, value) }
}
