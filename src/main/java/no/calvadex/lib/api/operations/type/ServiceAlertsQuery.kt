package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class ServiceAlertsQuery(
  customScalarAdapters: K_2,
) : C0_2<DisableMfaResult>(customScalarAdapters) {
  /**
   * Each b() call wraps the map returned by c() in a new DisableMfaResult.
   */
  override fun b(): DisableMfaResult = DisableMfaResult(c())
}
