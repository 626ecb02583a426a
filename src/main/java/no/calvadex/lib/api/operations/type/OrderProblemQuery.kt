/*
 * Builds OrderProblem data: only the typename is preset in init, and build() turns whatever
 * __fields holds into an OrderProblemMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class OrderProblemQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<OrderProblemMap>(customScalarAdapters) {
  init {
    __typename = "OrderProblem"
  }

  override fun build(): OrderProblemMap = OrderProblemMap(__fields)
}
