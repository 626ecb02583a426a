/*
 * Builds an InitiateAuthPhoneResult by wrapping the inherited __fields map; this class declares no
 * properties of its own and sets no __typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class InitiateAuthPhoneResultBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<InitiateAuthPhoneResult>(customScalarAdapters) {
  override fun build(): InitiateAuthPhoneResult = InitiateAuthPhoneResult(__fields)
}
