package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class OutstandingOrderBuilder(customScalarAdapters: CustomScalarAdapters) : C0_2<OutstandingOrder>(customScalarAdapters) {
  /**
   * Every call creates a new OutstandingOrder instance.
   */
  override fun b(): OutstandingOrder = OutstandingOrder(this.c())
}
