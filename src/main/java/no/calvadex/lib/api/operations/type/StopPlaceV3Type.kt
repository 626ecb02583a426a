/*
 * Companion BuilderFactory that returns a new StopPlaceV3Builder per newBuilder call, alongside
 * the schema ObjectType "StopPlace_v3", which declares no interfaces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class StopPlaceV3Type {
  companion object : BuilderFactory<StopPlaceV3Builder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StopPlaceV3Builder =
        StopPlaceV3Builder(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("StopPlace_v3").build()
  }
}
