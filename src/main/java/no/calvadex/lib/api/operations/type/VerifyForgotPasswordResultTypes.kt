/*
 * Describes the VerifyForgotPasswordResult union over three member types, and acts as a
 * BuilderFactory whose newBuilder returns a new PlaceholderQueryB bound to the given scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

class VerifyForgotPasswordResultTypes {
  companion object : com.apollographql.apollo.api.BuilderFactory<PlaceholderQueryB>  {
    override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): PlaceholderQueryB {
      return PlaceholderQueryB(customScalarAdapters)
    }

    val verifyForgotPasswordResultType: com.apollographql.apollo.api.UnionType = com.apollographql.apollo.api.UnionType(
        "VerifyForgotPasswordResult",
        VerifyForgotPasswordType.type,
        VerifyForgotPasswordProblemType.type,
        RetryableVerifyForgotPasswordProblemType.type
    )
  }
}
