/*
 * Defines the GraphQL object type named OtpVerifyPhoneProblem, with no interfaces, and makes its
 * companion the factory for OtpVerifyPhoneProblemBuilder instances.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class OtpVerifyPhoneProblem {

  companion object : BuilderFactory<OtpVerifyPhoneProblemBuilder> {
    val type: ObjectType = ObjectType.Builder("OtpVerifyPhoneProblem")
        .build()

    /**
     * Each call returns a new builder bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OtpVerifyPhoneProblemBuilder = OtpVerifyPhoneProblemBuilder(customScalarAdapters)
  }
}
