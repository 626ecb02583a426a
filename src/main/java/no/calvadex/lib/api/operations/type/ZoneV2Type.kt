/*
 * Holds the Zone_v2 ObjectType and, through companion Factory, returns a new ZoneV2Builder on each
 * newBuilder call with the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ZoneV2Type {
  companion object Factory : BuilderFactory<ZoneV2Builder> {
    val type: ObjectType = ObjectType.Builder("Zone_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ZoneV2Builder = ZoneV2Builder(customScalarAdapters)
  }
}
