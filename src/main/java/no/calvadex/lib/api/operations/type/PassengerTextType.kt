/*
 * Ties the GraphQL object type "PassengerText" to a factory that produces PassengerTextBuilder
 * instances through the companion object.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class PassengerTextType {
  public companion object : BuilderFactory<PassengerTextBuilder> {
    public val type: ObjectType = ObjectType.Builder("PassengerText").build()

    /**
     * Each call creates a separate builder with the given adapters.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PassengerTextBuilder = PassengerTextBuilder(customScalarAdapters = customScalarAdapters)

  }
}
