/*
 * Maps the JSONObject custom scalar to kotlin.String for the scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

class JsonObjectType {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSONObject", "kotlin.String")
  }
}
