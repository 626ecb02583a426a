package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class IllustrationReferenceType {
  public companion object : q_2<IllustrationReferenceBuilder> {
    /**
     * Computed once for the companion, so every builder made by a() sees this same type value.
     */
    public val type: F0_2 = F0_2.a_2("IllustrationReference").a()

    public override fun a(customScalarAdapters: K_2): IllustrationReferenceBuilder =
        IllustrationReferenceBuilder(customScalarAdapters)
  }
}
