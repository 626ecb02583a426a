/*
 * Ties the GraphQL object type "AgreementSummary" to a builder factory through the companion
 * object, so callers can reach the schema type and its builder together.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class AgreementSummaryType {
  public companion object : BuilderFactory<AgreementSummaryBuilder> {
    public val type: ObjectType = ObjectType.Builder("AgreementSummary").build()

    /**
     * Each call creates a new builder and passes it the given custom scalar adapters.
     */
    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AgreementSummaryBuilder = AgreementSummaryBuilder(customScalarAdapters = customScalarAdapters)

  }
}
