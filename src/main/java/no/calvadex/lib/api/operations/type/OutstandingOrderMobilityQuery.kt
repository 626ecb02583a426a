package no.calvadex.lib.api.operations.type

import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemTypes
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
class OutstandingOrderMobilityQuery(
    customScalarAdapters: CustomScalarAdapters,
) : C0_2<Input>(customScalarAdapters) {
    private val orderIdValues = c()
    /**
     * The vendor adapter comes from InitiateAuthPhoneProblemTypes, not from customScalarAdapters.
     */
    private val vendorField = r_2(InitiateAuthPhoneProblemTypes.VendorAdapter)
    /**
     * startedAt and sortableDate each get their own field object, built from the same DateTime
     * scalar adapter.
     */
    private val startedAtField = r_2<OffsetDateTime>(customScalarAdapters.h(DateTimeScalar.getType()))
    private val priceValues = c()
    private val sortableDateField = r_2<OffsetDateTime>(customScalarAdapters.h(DateTimeScalar.getType()))

    init {
        g("OutstandingOrderMobility")
    }

    override fun b(): Input = Input(c())

    /**
     * orderId and price use separate value stores with non-null casts, so reading either before it
     * is set fails.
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
    var vendor: Vendor_v2
        get() = vendorField.b(this, ::vendor)
        set(value) { vendorField.c(this, ::vendor, value) }

    var startedAt: OffsetDateTime
        get() = startedAtField.b(this, ::startedAt)
        set(value) { startedAtField.c(this, ::startedAt, value) }

    var sortableDate: OffsetDateTime
        get() = sortableDateField.b(this, ::sortableDate)
        set(value) { sortableDateField.c(this, ::sortableDate, value) }
}
