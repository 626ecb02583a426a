package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds [ReadOnlyFieldMap9] objects using [VerifyChangePhoneNumberProblemAdapter].
 */
public inline fun BuilderScope.buildVerifyChangePhoneNumberProblem(block: VerifyChangePhoneNumberProblemAdapter.() -> kotlin.Unit):
    ReadOnlyFieldMap9 {
  val builder = VerifyChangePhoneNumberProblemAdapter(customScalarAdapters)
  // All setters in the block run on this builder before b() is called on it.
  builder.block()
  return builder.build()
}
