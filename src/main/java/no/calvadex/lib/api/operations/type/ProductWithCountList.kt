/*
 * Exposes the ProductWithCountList schema object type and, through the companion acting as a
 * BuilderFactory, creates ProductWithCountListQuery builders bound to the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

@Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION", "DEPRECATION", "ACTUAL_ANNOTATION_CONFLICTING_DEFAULT_ARGUMENT", "INVISIBLE_REFERENCE", "OVERRIDE_DEPRECATION")
class ProductWithCountList {
    companion object : BuilderFactory<ProductWithCountListQuery> {
        val type: ObjectType = ObjectType.Builder("ProductWithCountList").build()

        /**
         * Returns a fresh builder on every call, so no field state is shared between builds.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = ProductWithCountListQuery(customScalarAdapters)
    }
}
