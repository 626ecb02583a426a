/*
 * Builds a GetEditToken object: init fixes __typename, editToken is stored in the shared field
 * map, and build wraps that map in an Operation.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class GetEditTokenBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<Operation>(
  customScalarAdapters
) {
  init {
    __typename = "GetEditToken"
  }

  /**
   * Reading this before it is assigned throws, because map delegation finds no key.
   */
  var editToken: String by __fields

  override fun build() = Operation(
    __fields = __fields
  )
}
