/*
 * Declares the GraphQL object type "PlaceType_v2" with nothing added to its builder. Its companion
 * creates PlaceTypeV2 builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PlaceTypeV2Type {
  companion object : BuilderFactory<PlaceTypeV2> {
    val type: ObjectType = ObjectType.Builder("PlaceType_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlaceTypeV2 = PlaceTypeV2(customScalarAdapters)
  }
}
