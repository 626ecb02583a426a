package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class ConfirmEmailResultType {
  public companion object : q_2<EmptyQuery> {
    public val type: T0_2 = T0_2(
      "ConfirmEmailResult",
      LoginType.type,
      ConfirmEmailProblemType.type
    )

    /**
     * Each call returns a new EmptyQuery built on the adapters passed in, never a shared one.
     */
    override fun a(customScalarAdapters: K_2): EmptyQuery = EmptyQuery(customScalarAdapters)
  }
}
