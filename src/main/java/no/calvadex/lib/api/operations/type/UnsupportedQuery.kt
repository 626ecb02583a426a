/*
 * Builds an Unsupported object whose single field, type, is a string held in the builder's field
 * map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds the field map of an `Unsupported` object.
 */
@DataBuilderDsl
class UnsupportedQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<UnsupportedMap>(customScalarAdapters) {
  var type: String by __fields

  init {
    __typename = "Unsupported"
  }

  /**
   * Wraps the current field map, type name included.
   */
  override fun build(): UnsupportedMap = UnsupportedMap(__fields)
}
