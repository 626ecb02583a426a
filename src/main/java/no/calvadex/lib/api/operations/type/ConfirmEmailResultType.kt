/*
 * Declares the union "ConfirmEmailResult", whose members are LoginType.type and
 * ConfirmEmailProblemType.type. As a BuilderFactory, its companion creates EmptyQuery builders
 * with the supplied scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class ConfirmEmailResultType {
  public companion object : BuilderFactory<EmptyQuery> {
    public val type: UnionType = UnionType(
      "ConfirmEmailResult",
      LoginType.type,
      ConfirmEmailProblemType.type
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EmptyQuery = EmptyQuery(customScalarAdapters)
  }
}
