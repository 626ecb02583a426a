package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class ProductWeeklyIntervalType {
    companion object : q_2<ProductWeeklyInterval> {
        /**
         * GraphQL type names are case-sensitive, so this string must match the schema exactly.
         */
        val type: ObjectType = ObjectType.Builder("ProductWeeklyInterval").build()

        override fun a(customScalarAdapters: CustomScalarAdapters): ProductWeeklyInterval =
            ProductWeeklyInterval(customScalarAdapters)
    }
}
