/*
 * Declares the VerifyPasswordResult union, whose members are the login and verify-password-problem
 * types, and supplies builders for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class VerifyPasswordResult {
  companion object : BuilderFactory<ResponseBuilderWithAdapters> {
    val type: UnionType = UnionType("VerifyPasswordResult", *arrayOf(LoginType.type,
        VerifyPasswordProblemType.type))

    /**
     * The builder carries no union-specific state and only passes the scalar adapters on.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ResponseBuilderWithAdapters {
      return ResponseBuilderWithAdapters(customScalarAdapters)
    }
  }
}
