package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@kotlin.Suppress("FunctionName")
inline fun BuilderScope.buildVerifyForgotPasswordResult(`typename`: String, block:
    VerifyForgotPasswordResultBuilder.() -> Unit): VerifyForgotPasswordResultData {
  // Inside the block, __typename still holds the builder's initial value; the given typename is
  // applied afterwards.
  val builder = VerifyForgotPasswordResultBuilder(customScalarAdapters)
  block.invoke(builder)
  // The given typename replaces any typename set inside the block
  builder.__typename = `typename`
  return builder.build()
}
