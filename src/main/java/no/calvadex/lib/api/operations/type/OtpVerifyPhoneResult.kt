package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

// The typename is applied after the block, so it wins over any value the block set.
inline fun BuilderScope.otpVerifyPhoneResult(
  typename: String,
  block: PlainQuery2.() -> Unit,
): OtpVerifyPhoneResult = PlainQuery2(customScalarAdapters).apply(block).apply {
    // Assigned on the same PlainQuery2 instance the block used, right before build().
    __typename = typename
}.build()
