package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class PassengerTextType {
  public companion object : q_2<PassengerTextBuilder> {
    public val type: F0_2 = F0_2.a_2("PassengerText").a()

    /**
     * Returns a new builder on every call, holding the adapters passed in.
     */
    public override fun a(customScalarAdapters: K_2): PassengerTextBuilder = PassengerTextBuilder(customScalarAdapters = customScalarAdapters)

  }
}
