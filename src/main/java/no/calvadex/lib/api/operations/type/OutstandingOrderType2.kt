/*
 * The companion names the OutstandingOrder interface in the schema and, as BuilderFactory, creates
 * a new PlaceholderQueryA bound to the passed CustomScalarAdapters for each newBuilder call, so
 * builders never share state.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

public class OutstandingOrderType2 {
    public companion object : BuilderFactory<PlaceholderQueryA> {
        /**
         * Unlike its sibling types, this type is an InterfaceType, not an ObjectType.
         */
        public val type: InterfaceType = InterfaceType.Builder("OutstandingOrder").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlaceholderQueryA =
            PlaceholderQueryA(customScalarAdapters)
    }
}
