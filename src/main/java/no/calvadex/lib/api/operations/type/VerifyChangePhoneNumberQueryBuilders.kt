/*
 * Creates a VerifyChangePhoneNumberQuery builder from the scope's adapters, runs the block on it,
 * and returns what build produces.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.buildVerifyChangePhoneNumberQuery(
  block: (VerifyChangePhoneNumberQuery) -> Unit,
): VerifyChangePhoneNumberQueryData {
  val builder = VerifyChangePhoneNumberQuery(customScalarAdapters)
  block(builder)

  return builder.build()
}
