package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class LegacyInfoLinkType {
  public companion object : q_2<LegacyInfoLinkBuilder> {
    private val type: F0_2 = F0_2.a_2("LegacyInfoLink").a()

    public fun getType(): F0_2 = type

    /**
     * Returns a new builder on every call; nothing is cached between calls.
     */
    override fun a(customScalarAdapters: K_2): LegacyInfoLinkBuilder =
        LegacyInfoLinkBuilder(customScalarAdapters)
  }
}
