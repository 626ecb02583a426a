package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder

@N_2
class NoArgQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<NoArgQueryData>(customScalarAdapters) {
  /**
   * Declares no properties; build wraps whatever __fields already holds.
   */
  override fun build() = NoArgQueryData(__fields)
}
