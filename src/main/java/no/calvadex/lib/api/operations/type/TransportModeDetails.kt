package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class TransportModeDetails {
  /**
   * Because the companion implements BuilderFactory, TransportModeDetails can be passed wherever a BuilderFactory of
   * this builder is expected.
   */
  public companion object : BuilderFactory<TransportModeDetailsBuilder> {
    public val type: ObjectType = ObjectType.Builder("TransportModeDetails").build()

    /**
     * Every call returns a new builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TransportModeDetailsBuilder =
        TransportModeDetailsBuilder(customScalarAdapters)
  }
}
