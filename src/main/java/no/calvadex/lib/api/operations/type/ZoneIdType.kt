/*
 * Declares the ZoneId custom scalar, represented as kotlin.String in Kotlin.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

class ZoneIdType {
  companion object {
    val type: CustomScalarType = CustomScalarType("ZoneId", "kotlin.String")
  }
}
