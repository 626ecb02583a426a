/*
 * Describes the GraphQL object type EstimatedCall and, as its builder factory, creates an
 * EstimatedCallInput builder bound to the given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class EstimatedCallType {
  public companion object : BuilderFactory<EstimatedCallInput> {
    public val type: ObjectType = ObjectType.Builder("EstimatedCall").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): EstimatedCallInput = EstimatedCallInput(customScalarAdapters)
  }
}
