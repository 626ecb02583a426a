/*
 * Companion exposes the GraphQL object type SupplementaryProductProblem and, as its
 * BuilderFactory, creates a SupplementaryProductProblemFields builder bound to the given scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class SupplementaryProductProblemType {
  companion object Companion : BuilderFactory<SupplementaryProductProblemFields> {
    /**
     * Built once when the companion initializes and shared by every caller.
     */
    val type = ObjectType.Builder("SupplementaryProductProblem").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SupplementaryProductProblemFields
        = SupplementaryProductProblemFields(customScalarAdapters)
  }
}
