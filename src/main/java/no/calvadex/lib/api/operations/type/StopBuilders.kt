package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Builds [ReadOnlyFieldMap9] objects using [VerifyChangePhoneNumberProblemAdapter].
 */
public inline fun s_2.buildVerifyChangePhoneNumberProblem(block: VerifyChangePhoneNumberProblemAdapter.() -> kotlin.Unit):
    ReadOnlyFieldMap9 {
  val builder = VerifyChangePhoneNumberProblemAdapter(a())
  // All setters in the block run on this builder before b() is called on it.
  builder.block()
  return builder.b()
}
