package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class AccessTokenQuery(customScalarAdapters: K_2) : C0_2<AccessTokenV2>(customScalarAdapters) {
  init {
    // Runs at construction, so g gets "AccessToken_v2" before accessToken can be set.
    g("AccessToken_v2")
  }

  override fun b(): AccessTokenV2 = AccessTokenV2(c())

  var accessToken: String by c()
}
