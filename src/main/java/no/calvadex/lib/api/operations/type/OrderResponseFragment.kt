package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Declares no typed fields; buildOrderResponse passes the typename to __typename =  after its block.
 */
@DataBuilderDsl
class OrderResponseFragment(customScalarAdapters: CustomScalarAdapters) :
        ObjectBuilder<OrderResponseData>(customScalarAdapters) {
    public override fun build(): OrderResponseData = OrderResponseData(__fields = __fields)
}
