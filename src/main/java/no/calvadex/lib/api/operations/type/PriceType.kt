/*
 * Describes the Price union as a type whose possible members are the fixed, GBFS and variable
 * product price types. Its companion serves as the builder factory for that union.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class PriceType {
    companion object : BuilderFactory<ObQueryAdapter> {
        val type: UnionType = UnionType("Price", *arrayOf(
            ProductPriceFixedType.type, ProductPriceGBFSType.type,
            ProductPriceVariableType.type))

        /**
         * Each call returns a new ObQueryAdapter that shares the given scalar adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ObQueryAdapter {
            return ObQueryAdapter(customScalarAdapters)
        }
    }
}
