package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@BuilderDsl
public class PlainObjectBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PlainObjectMap>(customScalarAdapters) {
  /**
   * Wraps the fields collected so far into the resulting map.
   */
  override fun build(): PlainObjectMap =
      PlainObjectMap(__fields)
}
