package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class ExtendedTicketWithProductsType {
  public companion object : q_2<ExtendedTicketWithProductsBuilder> {
    /**
     * Built once when the companion initializes; getType() always returns this same instance.
     */
    private val type: F0_2 = F0_2.a_2("ExtendedTicketWithProducts").a()

    public fun getType(): F0_2 = type

    /**
     * Creates a new builder on every call.
     */
    override fun a(customScalarAdapters: K_2): ExtendedTicketWithProductsBuilder =
        ExtendedTicketWithProductsBuilder(customScalarAdapters)
  }
}
