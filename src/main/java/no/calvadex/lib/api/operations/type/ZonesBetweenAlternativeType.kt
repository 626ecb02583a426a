/*
 * Exposes the ZonesBetweenAlternative object type and makes its companion a factory, so generic
 * code can request a new ZonesBetweenAlternativeBuilder with the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ZonesBetweenAlternativeType {
  companion object : BuilderFactory<ZonesBetweenAlternativeBuilder> {
    val type: ObjectType = ObjectType.Builder("ZonesBetweenAlternative").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ZonesBetweenAlternativeBuilder =
        ZonesBetweenAlternativeBuilder(customScalarAdapters)
  }
}
