/*
 * Supplies OrderResponseFragment builders and describes OrderResponse as a union whose possible
 * member types are OrderProblemType and OrderV3Type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class OrderResponseSelections {
    companion object Factory : BuilderFactory<OrderResponseFragment> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): OrderResponseFragment =
            OrderResponseFragment(customScalarAdapters)

        /**
         * The member types are spread from an array into the vararg parameter, so adding a member
         * means extending this array.
         */
        val type: UnionType =
            UnionType(
                "OrderResponse",
                *arrayOf(OrderProblemType.type, OrderV3Type.type)
            )
    }
}
