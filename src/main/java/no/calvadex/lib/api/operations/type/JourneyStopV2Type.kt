/*
 * Holds the single ObjectType named "JourneyStop_v2". Its factory creates a JourneyStopV2 builder
 * from given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class JourneyStopV2Type {
  public companion object : BuilderFactory<JourneyStopV2> {
    private val typeValue: ObjectType = ObjectType.Builder("JourneyStop_v2").build()

    fun getType(): ObjectType = typeValue

    /**
     * Returns a new builder on each call; nothing is shared between calls.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): JourneyStopV2 = JourneyStopV2(customScalarAdapters)
  }
}
