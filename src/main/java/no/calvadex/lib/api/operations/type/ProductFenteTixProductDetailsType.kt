package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class ProductFenteTixProductDetailsType {
    public companion object : q_2<ProductFenteTixProductDetailsBuilder> {
        /**
         * The string is passed unchanged to a_2, so its spelling and case must stay exactly as
         * shown.
         */
        public val type: F0_2 = F0_2.a_2("ProductFenteTixProductDetails").a()

        public override fun a(customScalarAdapters: K_2): ProductFenteTixProductDetailsBuilder =
            ProductFenteTixProductDetailsBuilder(customScalarAdapters)
    }
}
