package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

class FloatScalarType {
  companion object {
    /**
     * Maps the GraphQL Float scalar to Kotlin Double.
     */
    val getFloatType: L_2 = L_2("Float", "kotlin.Double")
  }
}
