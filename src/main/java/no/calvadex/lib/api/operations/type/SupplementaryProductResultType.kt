/*
 * Describes SupplementaryProductResult as a union of ProductWithCountList and
 * SupplementaryProductProblemType, and its companion, acting as a BuilderFactory, creates
 * NoVariablesQueryAlt builders bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

public class SupplementaryProductResultType {
  public companion object : BuilderFactory<NoVariablesQueryAlt> {
    public val supplementaryProductResultType: UnionType = UnionType( "SupplementaryProductResult", ProductWithCountList.type, SupplementaryProductProblemType.type)

    /**
     * Creates a new builder on every call.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NoVariablesQueryAlt =
        NoVariablesQueryAlt(customScalarAdapters)
  }
}
