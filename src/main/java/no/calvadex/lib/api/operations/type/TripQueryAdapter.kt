package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builds a [TripQuery] from the collected fields.
 */
@N_2
public class TripQueryAdapter(
  customScalarAdapters: K_2,
) : C0_2<TripQuery>(customScalarAdapters) {
  /**
   * Passes the result of c() as the only argument to the TripQuery constructor.
   */
  override fun b(): TripQuery = TripQuery(
      c()
  )
}
