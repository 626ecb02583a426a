/*
 * Holds the InitiateChangePhoneNumberProblem GraphQL object type, and its companion factory
 * creates builders for that type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class InitiateChangePhoneNumberProblemType {
  companion object : BuilderFactory<InitiateChangePhoneNumberProblem> {
    val type: ObjectType = ObjectType.Builder("InitiateChangePhoneNumberProblem").build()

    /**
     * Each call returns a new builder bound to the given adapters, and no builder is cached.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): InitiateChangePhoneNumberProblem = InitiateChangePhoneNumberProblem(customScalarAdapters)
  }
}
