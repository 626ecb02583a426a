/*
 * Exposes one shared CustomScalarType that pairs the GraphQL name Boolean with kotlin.Boolean.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

public class BooleanType {
  public companion object {
    private val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")

    public fun getType(): CustomScalarType = type
  }
}
