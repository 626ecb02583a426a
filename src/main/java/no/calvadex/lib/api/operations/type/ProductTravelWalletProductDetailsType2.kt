package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class ProductTravelWalletProductDetailsType2(customScalarAdapters: K_2) : C0_2<ProductHistoryMobilityInput>(customScalarAdapters) {

    init {
        // The name is set in the constructor, before any call to b() can happen.
        g("ProductTravelWalletProductDetails")
    }

    /**
     * Each call wraps c() in a new input.
     */
    override fun b() = ProductHistoryMobilityInput(c())
}
