/*
 * Exposes the Place_v2 object type, declared as implementing the interface held in
 * IPlaceType.type, and a factory that creates a PlaceV2Fields builder from the given scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class PlaceV2Type {
  public companion object : BuilderFactory<PlaceV2Fields> {
    public val type: ObjectType =
        ObjectType.Builder("Place_v2").interfaces(listOf(IPlaceType.type)).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlaceV2Fields =
        PlaceV2Fields(customScalarAdapters)
  }
}
