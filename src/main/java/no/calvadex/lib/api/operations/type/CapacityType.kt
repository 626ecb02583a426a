package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class CapacityType constructor(customScalarAdapters: K_2) : C0_2<CapacityQuery>(customScalarAdapters) {
  private val values: MutableMap<String, Any?> = c()

  /**
   * Stored in values under the key "quays"; reading it before it is assigned throws
   * NoSuchElementException.
   */
  var quays: List<QuayCapacity2> by values

  override fun b(): CapacityQuery = CapacityQuery(c())

  init {
    g("Capacity")
  }
}
