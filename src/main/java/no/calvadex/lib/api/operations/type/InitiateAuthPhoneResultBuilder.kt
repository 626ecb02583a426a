package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder

@N_2
class InitiateAuthPhoneResultBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<InitiateAuthPhoneResult>(customScalarAdapters) {
  /**
   * No typed properties or __typename are set here; build wraps whatever __fields holds.
   */
  override fun build(): InitiateAuthPhoneResult = InitiateAuthPhoneResult(__fields)
}
