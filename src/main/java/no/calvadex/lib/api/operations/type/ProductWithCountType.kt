/*
 * Holds the ProductWithCount ObjectType, which has no interfaces, and as a BuilderFactory creates
 * a ProductWithCountBuilder that uses the caller's CustomScalarAdapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductWithCountType {
    companion object : BuilderFactory<ProductWithCountBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductWithCountBuilder = ProductWithCountBuilder(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""ProductWithCount""").build()
    }
}
