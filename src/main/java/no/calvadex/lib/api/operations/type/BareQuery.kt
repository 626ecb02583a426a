package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class BareQuery(customScalarAdapters: K_2) : C0_2<BareQueryMap>(customScalarAdapters) {
  /**
   * Unlike the named queries, no g call is made when this is constructed.
   */
  override fun b(): BareQueryMap = BareQueryMap(c())
}
