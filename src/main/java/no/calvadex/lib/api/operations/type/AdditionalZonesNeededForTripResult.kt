/*
 * Builds an object typed AdditionalZonesNeededForTripResult_v2. The ticket list is stored in the
 * inherited field map, and build() wraps that same map, so it carries whatever was set before the
 * call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AdditionalZonesNeededForTripResult(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<ObjectValue>(customScalarAdapters) {
    private val ticketsWithOffersValues: MutableMap<String, Any?> = __fields

    init {
        __typename = "AdditionalZonesNeededForTripResult_v2"
    }

    override fun build(): ObjectValue = ObjectValue(__fields)
    /**
     * Reading before setTicketsWithOffers throws NoSuchElementException, because getValue has no
     * default for a missing key.
     */
    fun getTicketsWithOffers(): List<Data> =
        ticketsWithOffersValues.getValue("ticketsWithOffers") as List<Data>

    fun setTicketsWithOffers(ticketsWithOffers: List<Data>) {
        ticketsWithOffersValues.put("ticketsWithOffers", ticketsWithOffers)
    }
}
