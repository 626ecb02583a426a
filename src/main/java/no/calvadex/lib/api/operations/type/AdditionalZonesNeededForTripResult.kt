package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class AdditionalZonesNeededForTripResult(customScalarAdapters: K_2) :
    C0_2<ObjectValue>(customScalarAdapters) {
    private val ticketsWithOffersValues: MutableMap<String, Any?> = c()

    init {
        g("AdditionalZonesNeededForTripResult_v2")
    }

    override fun b(): ObjectValue = ObjectValue(c())
    /**
     * Generics are erased, so this cast does not check the element types. getValue throws if the
     * list was never set.
     */
    fun getTicketsWithOffers(): List<Data> =
        ticketsWithOffersValues.getValue("ticketsWithOffers") as List<Data>

    fun setTicketsWithOffers(ticketsWithOffers: List<Data>) {
        ticketsWithOffersValues.put("ticketsWithOffers", ticketsWithOffers)
    }
}
