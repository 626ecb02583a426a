package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ResponseBuilder(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<ReadOnlyFieldMap21>(customScalarAdapters) {
  /**
   * Wraps the map from c() unchanged, since this builder declares no field properties.
   */
  public override fun b(): ReadOnlyFieldMap21 = ReadOnlyFieldMap21(
    c()
  )
}
