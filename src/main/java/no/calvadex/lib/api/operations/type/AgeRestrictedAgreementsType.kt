/*
 * Companion object acts as a BuilderFactory that creates a new AgeRestrictedAgreementsQuery on
 * each newBuilder call, and holds the schema ObjectType named "AgeRestrictedAgreements".
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class AgeRestrictedAgreementsType {
  companion object : BuilderFactory<AgeRestrictedAgreementsQuery> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        AgeRestrictedAgreementsQuery = AgeRestrictedAgreementsQuery(customScalarAdapters)

    val type: ObjectType = ObjectType.Builder("AgeRestrictedAgreements").build()
  }
}
