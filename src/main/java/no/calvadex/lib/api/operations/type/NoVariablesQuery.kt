package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

/**
 * Unlike the other queries here, this has no init block and no stored values.
 */
@N_2
class NoVariablesQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<GetEditTokenResult>(customScalarAdapters) {
  override fun b(): GetEditTokenResult = GetEditTokenResult(c())
}
