/*
 * Holds the schema object type "ProductWeeklyInterval" and a factory that makes a
 * ProductWeeklyInterval builder for given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class ProductWeeklyIntervalType {
    companion object : BuilderFactory<ProductWeeklyInterval> {
        val type: ObjectType = ObjectType.Builder("ProductWeeklyInterval").build()

        /**
         * Each call returns a fresh builder.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductWeeklyInterval =
            ProductWeeklyInterval(customScalarAdapters)
    }
}
