package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class IconReferenceType {
  public companion object : q_2<IconReferenceQuery> {
    public val type: F0_2 = F0_2.a_2("IconReference").a()

    /**
     * Each call returns a new IconReferenceQuery, so separate callers never share field values.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): IconReferenceQuery {
      return IconReferenceQuery(customScalarAdapters)
    }
  }
}
