package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ResponseBuilderWithAdapters(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<ResponseWithAdaptersMap>(customScalarAdapters) {
  /**
   * Same shape as ResponseBuilder, but produces ResponseWithAdaptersMap; no field properties.
   */
  public override fun b(): ResponseWithAdaptersMap = ResponseWithAdaptersMap(
    c()
  )
}
