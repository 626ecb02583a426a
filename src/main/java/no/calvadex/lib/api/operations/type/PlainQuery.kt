package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class PlainQuery(customScalarAdapters: K_2) : C0_2<PlainQueryMap>(customScalarAdapters) {
  /**
   * Same shape as BareQuery: there is no g call, and the result comes from c().
   */
  override fun b(): PlainQueryMap = PlainQueryMap(c())
}
