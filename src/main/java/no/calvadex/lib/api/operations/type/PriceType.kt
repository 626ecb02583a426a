package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class PriceType {
    companion object : q_2<ObQueryAdapter> {
        /**
         * A value of this type is one of these three member types.
         */
        val type: T0_2 = T0_2("Price", arrayOf(
            ProductPriceFixedType.type, ProductPriceGBFSType.type,
            ProductPriceVariableType.type))

        /**
         * Returns a new adapter on every call, wrapping the given customScalarAdapters.
         */
        override fun a(customScalarAdapters: K_2): ObQueryAdapter {
            return ObQueryAdapter(customScalarAdapters)
        }
    }
}
