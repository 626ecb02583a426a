/*
 * Declares the union "EnturIDBKeysResult", whose members are EnturIdbKeysSuccessType.type and
 * EnturIDBKeysProblemType.type. As a BuilderFactory, its companion creates ProductAdapter builders
 * that carry the supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class EnturIDBKeysResultType {
  public companion object : BuilderFactory<ProductAdapter> {
    public val type: UnionType = UnionType(
      "EnturIDBKeysResult",
      EnturIdbKeysSuccessType.type,
      EnturIDBKeysProblemType.type
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductAdapter =
        ProductAdapter(customScalarAdapters)
  }
}
