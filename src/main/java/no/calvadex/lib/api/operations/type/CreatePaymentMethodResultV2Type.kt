package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class CreatePaymentMethodResultV2Type {
  public companion object : q_2<CreatePaymentMethodResultAdapter> {
    /**
     * Created once, so getType() always returns this same instance.
     */
    private val type: F0_2 = F0_2.a_2("CreatePaymentMethodResult_v2").a()

    public fun getType(): F0_2 = type

    /**
     * Each call creates a new adapter bound to the given scalar adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): CreatePaymentMethodResultAdapter =
        CreatePaymentMethodResultAdapter(customScalarAdapters)
  }
}
