/*
 * Declares the HexColorCode custom scalar, which maps to kotlin.String.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

class HexColorCodeType {
  companion object {
    val hexColorCodeType: CustomScalarType = CustomScalarType("HexColorCode", "kotlin.String")
  }
}
