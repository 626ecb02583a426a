package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

class HexColorCodeType {
  companion object {
    /**
     * Pairs the schema name "HexColorCode" with the Kotlin type name kotlin.String.
     */
    val hexColorCodeType: L_2 = L_2("HexColorCode", "kotlin.String")
  }
}
