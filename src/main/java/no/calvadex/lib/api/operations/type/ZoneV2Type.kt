package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ZoneV2Type {
  companion object Factory : q_2<ZoneV2Builder> {
    /**
     * Built once with the companion. The name string keeps its underscore exactly as written.
     */
    val type: F0_2 = F0_2.a_2("Zone_v2").a()

    override fun a(customScalarAdapters: K_2): ZoneV2Builder = ZoneV2Builder(customScalarAdapters)
  }
}
