package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

class IntType {
  companion object {
    /**
     * Pairs the name "Int" with the Kotlin class name kotlin.Int.
     */
    val type: L_2 = L_2("Int", "kotlin.Int")
  }
}
