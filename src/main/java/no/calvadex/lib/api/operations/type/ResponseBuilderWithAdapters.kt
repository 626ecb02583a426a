/*
 * Has no typed properties; build() wraps whatever the base builder's fields hold into a
 * ResponseWithAdaptersMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ResponseBuilderWithAdapters(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ResponseWithAdaptersMap>(customScalarAdapters) {
  public override fun build(): ResponseWithAdaptersMap = ResponseWithAdaptersMap(
    __fields
  )
}
