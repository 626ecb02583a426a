package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class MutationAdapter(customScalarAdapters: K_2) : C0_2<MutationData2>(customScalarAdapters) {
  override
  /**
   * Each call creates a new MutationData2, and this adapter adds no properties.
   */
  fun b(): MutationData2 = MutationData2(c())
}
