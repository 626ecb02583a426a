/*
 * Holds one ObjectType named "DeviationsFeedbackConfiguration" and a factory that creates a
 * DeviationsFeedbackConfigurationBuilder from given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class DeviationsFeedbackConfigurationType {
  public companion object: BuilderFactory<DeviationsFeedbackConfigurationBuilder> {
    /**
     * Built once when the companion is initialised, so every call to getType() returns the same
     * instance.
     */
    private val typeValue: ObjectType = ObjectType.Builder("DeviationsFeedbackConfiguration").build()

    fun getType(): ObjectType = typeValue

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeviationsFeedbackConfigurationBuilder =
        DeviationsFeedbackConfigurationBuilder(customScalarAdapters)
  }
}
