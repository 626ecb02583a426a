/*
 * Holds the TransportModeColor object type descriptor in a companion that is also its
 * BuilderFactory, so callers get both the type and new TransportModeColorBuilder instances from
 * one place.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TransportModeColorType {
  companion object : BuilderFactory<TransportModeColorBuilder> {
    val type: ObjectType = ObjectType.Builder("TransportModeColor").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TransportModeColorBuilder =
        TransportModeColorBuilder(customScalarAdapters)
  }
}
