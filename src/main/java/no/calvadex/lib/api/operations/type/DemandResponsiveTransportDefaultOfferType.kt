package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class DemandResponsiveTransportDefaultOfferType {
  public companion object : q_2<DemandResponsiveTransportDefaultOfferAdapter> {
    /**
     * Created once, so getType() always returns this same shared instance.
     */
    private val type: F0_2 =
        F0_2.a_2("DemandResponsiveTransport_DefaultOffer").a()

    public fun getType(): F0_2 = type

    /**
     * Each call creates a new adapter for the given scalar adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportDefaultOfferAdapter =
        DemandResponsiveTransportDefaultOfferAdapter(customScalarAdapters)
  }
}
