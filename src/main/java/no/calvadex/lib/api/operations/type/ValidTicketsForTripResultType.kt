/*
 * Names the GraphQL object type ValidTicketsForTripResult_v2, and the companion, as builder
 * factory, makes ValidTicketsForTripResultAdapter instances over supplied custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

/**
 * The private constructor leaves the companion as the only way to reach these members.
 */
public class ValidTicketsForTripResultType private constructor() {
  public companion object : BuilderFactory<ValidTicketsForTripResultAdapter> {
    /**
     * The type name keeps its _v2 suffix, unlike the class name.
     */
    public val type: ObjectType = ObjectType.Builder("ValidTicketsForTripResult_v2").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ValidTicketsForTripResultAdapter =
        ValidTicketsForTripResultAdapter(customScalarAdapters)
  }
}
