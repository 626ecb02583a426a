package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

public  class ProductHistoryType {
  public companion object : q_2<SimpleMutation> {
    /**
     * Unlike most types here, type is a v0_2 and the factory yields SimpleMutation.
     */
    public val type: v0_2 = v0_2.a_2("ProductHistory").a()

    override fun a(customScalarAdapters: K_2): SimpleMutation =
        SimpleMutation(customScalarAdapters)
  }
}
