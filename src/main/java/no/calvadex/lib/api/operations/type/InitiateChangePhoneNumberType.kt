package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class InitiateChangePhoneNumberType {
  companion object : q_2<InitiateChangePhoneNumberMutation> {
    val initiateChangePhoneNumberType: F0_2 = F0_2.a_2("InitiateChangePhoneNumber").a()

    /**
     * Each call constructs a new mutation builder, so separate builds share no property values.
     */
    override fun a(customScalarAdapters: K_2) =
        InitiateChangePhoneNumberMutation(customScalarAdapters)
  }
}
