package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

public class IdScalarType {
  public companion object {
    /**
     * A ScalarType instance for ID when encoded as a String
     */
    private val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")

    /**
     * Always returns the one instance created with the companion.
     */
    public fun getType(): CustomScalarType = type
  }
}
