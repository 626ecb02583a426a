/*
 * Registers the GraphQL object type ProductZoneToZoneProductDetails and hands out
 * ProductZoneToZoneProductDetailsType builders from its companion factory.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class ProductZoneToZoneType {

    companion object : BuilderFactory<ProductZoneToZoneProductDetailsType> {
        /**
         * The schema name here is the full ProductZoneToZoneProductDetails, not the class name.
         */
        val type: ObjectType = ObjectType.Builder("ProductZoneToZoneProductDetails").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductZoneToZoneProductDetailsType =
            ProductZoneToZoneProductDetailsType(
                customScalarAdapters
            )
    }

}
