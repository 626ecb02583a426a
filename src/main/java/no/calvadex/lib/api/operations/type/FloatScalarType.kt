/*
 * Declares a custom scalar named Float, mapped to kotlin.Double, in a companion.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

class FloatScalarType {
  companion object {
    val floatType: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
