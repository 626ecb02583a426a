package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class InitiateAuthPhoneResultType {
  public companion object : q_2<AbDataAdapter> {
    /**
     * The two member types are read from their getType() when this companion initializes.
     */
    private val type: T0_2 = T0_2("InitiateAuthPhoneResult", arrayOf(
        InitiateAuthPhone.getType(),
        InitiateAuthPhoneProblemType.getType()
    ))

    public fun getType(): T0_2 = type

    override fun a(customScalarAdapters: K_2): AbDataAdapter =
        AbDataAdapter(customScalarAdapters)
  }
}
