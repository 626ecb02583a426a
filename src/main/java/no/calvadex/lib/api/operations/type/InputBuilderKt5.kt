package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.build(block: VerifyForgotPasswordProblemBuilder.() -> Unit): VerifyForgotPasswordProblem {
  val builder_ = VerifyForgotPasswordProblemBuilder(a())
  // Runs before b(), so values assigned inside block are included in the result.
  builder_.block()
  return builder_.b()
}
