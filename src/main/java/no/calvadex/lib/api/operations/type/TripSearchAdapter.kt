package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builds a [TripSearch] from the collected fields.
 */
@N_2
public class TripSearchAdapter(
  customScalarAdapters: K_2,
) : C0_2<TripSearch>(customScalarAdapters) {
  /**
   * Wraps the value from c() as the sole TripSearch constructor argument.
   */
  override fun b(): TripSearch = TripSearch(
      c()
  )
}
