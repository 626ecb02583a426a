package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class ProductFenteTixProductDetailsType {
    public companion object : BuilderFactory<ProductFenteTixProductDetailsBuilder> {
        /**
         * The string is passed unchanged to ObjectType.Builder, so its spelling and case must stay exactly as
         * shown.
         */
        public val type: ObjectType = ObjectType.Builder("ProductFenteTixProductDetails").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductFenteTixProductDetailsBuilder =
            ProductFenteTixProductDetailsBuilder(customScalarAdapters)
    }
}
