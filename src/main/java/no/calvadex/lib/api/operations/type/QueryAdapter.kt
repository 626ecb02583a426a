package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class QueryAdapter(customScalarAdapters: K_2) : C0_2<Fragment2>(customScalarAdapters) {
  override
  /**
   * This adapter declares no fields of its own, and each call creates a new Fragment2.
   */
  fun b(): Fragment2 = Fragment2(c())
}
