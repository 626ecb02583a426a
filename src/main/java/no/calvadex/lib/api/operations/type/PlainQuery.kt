package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class PlainQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<PlainQueryMap>(customScalarAdapters) {
  /**
   * Same shape as BareQuery: there is no g call, and the result comes from __fields.
   */
  override fun build(): PlainQueryMap = PlainQueryMap(__fields)
}
