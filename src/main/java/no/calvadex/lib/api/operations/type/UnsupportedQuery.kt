package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builds the field map of an `Unsupported` object.
 */
@N_2
class UnsupportedQuery(customScalarAdapters: K_2) : C0_2<UnsupportedMap>(customScalarAdapters) {
  /**
   * type is a non-null String with no custom adapter.
   */
  var type: String by c()

  init {
    g("Unsupported")
  }

  override fun b(): UnsupportedMap = UnsupportedMap(c())
}
