package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class InitiateAuthPhoneQuery(customScalarAdapters: CustomScalarAdapters) :
  C0_2<InitiateAuthPhoneData>(customScalarAdapters) {
  // Backed by the builder's field map under the key "session"
  public var session: String? by c()

  init {
    // This runs during construction, before the caller's block can set session.
    g("InitiateAuthPhone")
  }

  override fun b(): InitiateAuthPhoneData = InitiateAuthPhoneData(c())
}
