package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class NoVariablesQueryAlt(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<NoVariablesQueryAltData>(customScalarAdapters) {
  /**
   * Same shape as NoVariablesQuery, but produces NoVariablesQueryAltData.
   */
  override fun b(): NoVariablesQueryAltData = NoVariablesQueryAltData(c())
}
