/*
 * Describes the GraphQL object type PassengerOffer_v2, and through its BuilderFactory companion
 * creates a new PassengerOfferV2Adapter bound to the given scalar adapters on each newBuilder
 * call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class PassengerOfferType {
  public companion object : BuilderFactory<PassengerOfferV2Adapter> {
    public val definition: ObjectType = ObjectType.Builder("PassengerOffer_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PassengerOfferV2Adapter =
        PassengerOfferV2Adapter(customScalarAdapters)
  }
}
