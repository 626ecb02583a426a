/*
 * Describes the GraphQL object type AddonProduct and, through the companion factory, supplies the
 * data builder for it.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class AddonProductType {
    companion object : BuilderFactory<AddonProductQuery> {
        val type: ObjectType = ObjectType.Builder("AddonProduct").build()

        /**
         * Each call creates a separate AddonProductQuery bound to the given adapters.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AddonProductQuery =
            AddonProductQuery(
                customScalarAdapters
            )
    }
}
