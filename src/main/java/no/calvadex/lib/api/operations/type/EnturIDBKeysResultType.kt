package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class EnturIDBKeysResultType {
  public companion object : q_2<ProductAdapter> {
    public val type: T0_2 = T0_2(
      "EnturIDBKeysResult",
      EnturIdbKeysSuccessType.type,
      EnturIDBKeysProblemType.type
    )

    /**
     * Each call builds a new ProductAdapter from the given adapters; nothing is kept between
     * calls.
     */
    override fun a(customScalarAdapters: K_2): ProductAdapter =
        ProductAdapter(customScalarAdapters)
  }
}
