package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class PlainMutation(customScalarAdapters: K_2) :
    C0_2<PlainMutationData>(customScalarAdapters) {
  /**
   * Declares no fields of its own. The result wraps only what c() holds.
   */
  override fun b(): PlainMutationData = PlainMutationData(c())
}
