package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class SupplementaryProductProblemType {
  companion object Companion : q_2<SupplementaryProductProblemFields> {
    val type = ObjectType.Builder("SupplementaryProductProblem").build()

    /**
     * Each call creates a new fields builder bound to the given scalar adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): SupplementaryProductProblemFields
        = SupplementaryProductProblemFields(customScalarAdapters)
  }
}
