package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

public class IdScalarType {
  public companion object {
    /**
     * A ScalarType instance for ID when encoded as a String
     */
    private val type: L_2 = L_2("ID", "kotlin.String")

    /**
     * Always returns the one instance created with the companion.
     */
    public fun getType(): L_2 = type
  }
}
