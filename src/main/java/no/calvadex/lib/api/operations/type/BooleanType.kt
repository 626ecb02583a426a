package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

public class BooleanType {
  public companion object {
    /**
     * Pairs the GraphQL Boolean scalar with kotlin.Boolean in one shared instance.
     */
    private val type: L_2 = L_2("Boolean", "kotlin.Boolean")

    public fun getType(): L_2 = type
  }
}
