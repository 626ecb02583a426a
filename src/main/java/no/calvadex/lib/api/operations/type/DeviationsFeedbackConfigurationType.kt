package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class DeviationsFeedbackConfigurationType {
  public companion object: q_2<DeviationsFeedbackConfigurationBuilder> {
    /**
     * This value is built once in the companion, so every getType call returns the same instance.
     */
    private val typeValue: F0_2 = F0_2.a_2("DeviationsFeedbackConfiguration").a()

    fun getType(): F0_2 = typeValue

    override fun a(customScalarAdapters: K_2): DeviationsFeedbackConfigurationBuilder =
        DeviationsFeedbackConfigurationBuilder(customScalarAdapters)
  }
}
