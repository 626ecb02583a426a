/*
 * Defines the GraphQL object type VerifyChangePhoneNumberProblem, and the companion, as builder
 * factory, creates VerifyChangePhoneNumberProblemAdapter instances bound to the supplied custom
 * scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class VerifyChangePhoneNumberProblemType private constructor() {
  public companion object : BuilderFactory<VerifyChangePhoneNumberProblemAdapter> {
    public val type: ObjectType = ObjectType.Builder("VerifyChangePhoneNumberProblem").build()

    /**
     * Nothing is cached, so every call wraps the given adapters in a fresh adapter.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberProblemAdapter =
        VerifyChangePhoneNumberProblemAdapter(customScalarAdapters)
  }
}
